/*
 * Creates a NewsletterTagSaver through AppModule.provideUpdateNewsletterInfo, giving it the
 * newsletter repository and then the newsletter-tag link repository.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.store.NewsletterTagSaver;

public final class ProvideLetterSearchFactory {
   public static NewsletterTagSaver provideLetterSearch(AppModule module, EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<NewsletterTagEntity> newsletterTagRepository) {
      NewsletterTagSaver provided = module.provideUpdateNewsletterInfo(newsletterRepository, newsletterTagRepository);
      // A null from the module throws NullPointerException with the message below.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
