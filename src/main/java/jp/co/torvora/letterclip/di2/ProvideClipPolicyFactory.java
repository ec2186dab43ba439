/*
 * Returns a CategoryCounter that AppModule.provideSaveCategory builds from the category
 * EntityRepository.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.seed.CategoryCounter;

public final class ProvideClipPolicyFactory {
   public static CategoryCounter provideClipPolicy(AppModule module, EntityRepository<CategoryEntity> categoryRepository) {
      CategoryCounter provided = module.provideSaveCategory(categoryRepository);
      // Throws NullPointerException if the module yields null, so callers can rely on a non-null
      // result.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
