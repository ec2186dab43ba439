/*
 * Static helper that hands the newsletter, newsletter-tag and photo EntityRepositories to
 * AppModule and returns the NewsletterDeleter it builds. The three repositories are passed in the
 * order received, and a null from the module throws NullPointerException carrying the message
 * shown.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.update.NewsletterDeleter;

public final class GetPhotoUseCaseProvider {
  public static NewsletterDeleter provideDeleteNewsletterInfosById(AppModule module,
      EntityRepository<NewsletterEntity> newsletterEntityRepository,
      EntityRepository<NewsletterTagEntity> newsletterTagEntityRepository,
      EntityRepository<PhotoEntity> photoEntityRepository) {
    return Preconditions.checkNotNull(
        module.provideDeleteNewsletterInfosById(newsletterEntityRepository, newsletterTagEntityRepository, photoEntityRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
