/*
 * Static helper that wraps the category table-manipulation Repository into an EntityRepository
 * through DatabaseModule, failing fast with NullPointerException if the module yields null.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.repository.Repository;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class CategoryRepositoryProvider {
  public static EntityRepository<CategoryEntity> provideCategoryRepository(DatabaseModule module,
      Repository<CategoryEntity> categoryTableManipulation) {
    // Dagger's Preconditions.checkNotNull returns its argument unchanged when it is non-null.
    return Preconditions.checkNotNull(
        module.provideCategoryRepository(categoryTableManipulation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
