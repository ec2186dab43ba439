/*
 * Static helper that builds a TagDeleter from two EntityRepositories, one for tags and one for
 * newsletter-tag links, by delegating to AppModule; a null result raises NullPointerException.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.update.TagDeleter;

public final class GetIconUseCaseProvider {
  public static TagDeleter provideDeleteTagsByIdList(AppModule module,
      EntityRepository<TagEntity> tagRepository,
      EntityRepository<NewsletterTagEntity> newsletterTagRepository) {
    return Preconditions.checkNotNull(
        module.provideDeleteTagsByIdList(tagRepository, newsletterTagRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
