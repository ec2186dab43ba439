/*
 * Produces a NewsletterSaver through AppModule.provideSaveNewsletterInfo from three repositories:
 * newsletters, newsletter-tag links and photos.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.seed.NewsletterSaver;

public final class ProvideClipHistoryFactory {
   /**
    * The arguments are forwarded in the order received, and none of the repositories is used
    * directly here.
    */
   public static NewsletterSaver provideClipHistory(AppModule module, EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<NewsletterTagEntity> newsletterTagRepository, EntityRepository<PhotoEntity> photoRepository) {
      NewsletterSaver provided = module.provideSaveNewsletterInfo(newsletterRepository, newsletterTagRepository, photoRepository);
      // A null module result throws NullPointerException, so callers always get a non-null saver.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
