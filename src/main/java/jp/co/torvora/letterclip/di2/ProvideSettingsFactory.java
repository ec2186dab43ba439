/*
 * Returns a seed TagCounter that AppModule.provideSaveTag builds from the tag EntityRepository.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.seed.TagCounter;

public final class ProvideSettingsFactory {
   public static TagCounter provideSettings(AppModule module, EntityRepository<TagEntity> tagRepository) {
      TagCounter provided = module.provideSaveTag(tagRepository);
      // A null from the module throws NullPointerException.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
