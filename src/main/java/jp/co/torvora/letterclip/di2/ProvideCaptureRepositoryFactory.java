/*
 * Supplies a GetCategories that AppModule.provideGetAllCategories builds from the category
 * EntityRepository, which is passed through unchanged.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;

public final class ProvideCaptureRepositoryFactory {
   public static GetCategories provideCaptureRepository(AppModule module, EntityRepository<CategoryEntity> categoryRepository) {
      GetCategories provided = module.provideGetAllCategories(categoryRepository);
      // A null from the module throws NullPointerException here instead of being handed on.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
