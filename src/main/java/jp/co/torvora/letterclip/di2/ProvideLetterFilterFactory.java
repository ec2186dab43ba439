/*
 * Produces GetNewslettersWithTags through AppModule.provideGetNewsletterInfoById, passing the
 * newsletter repository first and the tag repository second.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.GetNewslettersWithTags;

public final class ProvideLetterFilterFactory {
   public static GetNewslettersWithTags provideLetterFilter(AppModule module, EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<TagEntity> tagRepository) {
      GetNewslettersWithTags provided = module.provideGetNewsletterInfoById(newsletterRepository, tagRepository);
      // The module's own instance is returned as is; a null result throws NullPointerException
      // instead.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
