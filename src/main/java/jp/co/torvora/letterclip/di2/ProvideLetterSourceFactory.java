/*
 * Supplies IconQuery from AppModule.provideGetIconsUsedInTag, using only the icon
 * EntityRepository.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.IconQuery;

public final class ProvideLetterSourceFactory {
   public static IconQuery provideLetterSource(AppModule module, EntityRepository<IconEntity> iconRepository) {
      IconQuery provided = module.provideGetIconsUsedInTag(iconRepository);
      // A null result throws NullPointerException instead of being returned.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
