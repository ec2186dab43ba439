/*
 * Obtains a GetCategoryOptions from AppModule.provideGetAllCategoryIcons, using the same category
 * repository type that ProvideCaptureRepositoryFactory takes.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions;

public final class ProvideCaptureStoreFactory {
   public static GetCategoryOptions provideCaptureStore(AppModule module, EntityRepository<CategoryEntity> categoryRepository) {
      GetCategoryOptions provided = module.provideGetAllCategoryIcons(categoryRepository);
      // Throws NullPointerException with the given message when the module returns null; otherwise
      // returns the same instance.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
