/*
 * Returns a CategorySaver that AppModule.provideUpdateCategory builds from the category
 * EntityRepository.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.store.CategorySaver;

public final class ProvideLetterStoreFactory {
   public static CategorySaver provideLetterStore(AppModule module, EntityRepository<CategoryEntity> categoryRepository) {
      CategorySaver provided = module.provideUpdateCategory(categoryRepository);
      // A null module result throws NullPointerException.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
