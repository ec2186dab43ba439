/*
 * Wires a GetNewsletterDetails from AppModule.provideGetAllNewsletterInfos, passing the
 * newsletter, tag and icon repositories in that order.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.GetNewsletterDetails;

public final class ProvideClipUseCaseFactory {
   /**
    * No state is kept and each call asks the module again, so whether instances are shared depends
    * on the module and on whatever calls this.
    */
   public static GetNewsletterDetails provideClipUseCase(AppModule module, EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<TagEntity> tagRepository, EntityRepository<IconEntity> iconRepository) {
      GetNewsletterDetails provided = module.provideGetAllNewsletterInfos(newsletterRepository, tagRepository, iconRepository);
      // A null result throws NullPointerException.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
