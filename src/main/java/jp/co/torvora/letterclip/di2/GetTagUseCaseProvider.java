/*
 * Static helper that passes the newsletter, newsletter-tag and photo EntityRepositories to
 * AppModule and returns the NewsletterRepositories object built from them. It takes the same three
 * inputs as the NewsletterDeleter helper but calls a different module method; a null result throws
 * NullPointerException.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.update.NewsletterRepositories;

public final class GetTagUseCaseProvider {
  public static NewsletterRepositories provideDeleteNewsletterInfos(AppModule module,
      EntityRepository<NewsletterEntity> newsletterEntityRepository,
      EntityRepository<NewsletterTagEntity> newsletterTagEntityRepository,
      EntityRepository<PhotoEntity> photoEntityRepository) {
    return Preconditions.checkNotNull(
        module.provideDeleteNewsletterInfos(newsletterEntityRepository, newsletterTagEntityRepository, photoEntityRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
