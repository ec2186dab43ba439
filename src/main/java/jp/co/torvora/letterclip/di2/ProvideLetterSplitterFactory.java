/*
 * Builds SearchNewslettersByTags through AppModule.provideGetNewsletterInfosByTitleOrMemoAndTagIds
 * from the newsletter, newsletter-tag link and icon repositories.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.SearchNewslettersByTags;

public final class ProvideLetterSplitterFactory {
   /**
    * Compared with ProvideLetterCounterFactory, this adds the newsletter-tag link repository
    * between the newsletter and icon repositories.
    */
   public static SearchNewslettersByTags provideLetterSplitter(AppModule module, EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<NewsletterTagEntity> newsletterTagRepository, EntityRepository<IconEntity> iconRepository) {
      SearchNewslettersByTags provided = module.provideGetNewsletterInfosByTitleOrMemoAndTagIds(newsletterRepository, newsletterTagRepository, iconRepository);
      // A null module result throws NullPointerException.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
