/*
 * Produces NewsletterRepositoryBundle through AppModule.provideGetNewsletterInfosByTagOrMemo from
 * the newsletter, newsletter-tag link and tag repositories.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundle;

public final class ProvideLetterSorterFactory {
   /**
    * Both the TopUseCases and TagSearchUseCases factories take a NewsletterRepositoryBundle
    * parameter. They also take the Alt variant that ProvideLetterMergerFactory returns.
    */
   public static NewsletterRepositoryBundle provideLetterSorter(AppModule module, EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<NewsletterTagEntity> newsletterTagRepository, EntityRepository<TagEntity> tagRepository) {
      NewsletterRepositoryBundle provided = module.provideGetNewsletterInfosByTagOrMemo(newsletterRepository, newsletterTagRepository, tagRepository);
      // A null result throws NullPointerException.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
