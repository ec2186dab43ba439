/*
 * Builds NewsletterRepositoryBundleAlt through AppModule.provideGetNewsletterInfosByTags from the
 * newsletter, newsletter-tag link and tag repositories.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundleAlt;

public final class ProvideLetterMergerFactory {
   /**
    * Its parameter list is identical to the one in ProvideLetterSorterFactory. The two differ only
    * in which module method they call and which bundle type they return, so keep that pairing
    * intact when editing either one.
    */
   public static NewsletterRepositoryBundleAlt provideLetterMerger(AppModule module, EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<NewsletterTagEntity> newsletterTagRepository, EntityRepository<TagEntity> tagRepository) {
      NewsletterRepositoryBundleAlt provided = module.provideGetNewsletterInfosByTags(newsletterRepository, newsletterTagRepository, tagRepository);
      // If the module returns null, this throws NullPointerException.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
