/*
 * Returns a TagSaver that AppModule.provideUpdateTag builds from the tag EntityRepository.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.store.TagSaver;

public final class ProvideLetterExporterFactory {
   public static TagSaver provideLetterExporter(AppModule module, EntityRepository<TagEntity> tagRepository) {
      TagSaver provided = module.provideUpdateTag(tagRepository);
      // Throws NullPointerException when the module result is null.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
