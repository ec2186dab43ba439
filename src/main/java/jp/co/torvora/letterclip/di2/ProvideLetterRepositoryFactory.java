/*
 * Returns GetIcons built by AppModule.provideGetIconsUsedInCategory from the icon repository.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.GetIcons;

public final class ProvideLetterRepositoryFactory {
   public static GetIcons provideLetterRepository(AppModule module, EntityRepository<IconEntity> iconRepository) {
      GetIcons provided = module.provideGetIconsUsedInCategory(iconRepository);
      // Throws NullPointerException instead of returning null when the module yields nothing.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
