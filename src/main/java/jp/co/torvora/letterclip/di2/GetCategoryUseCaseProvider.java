/*
 * Static helper that builds a CategoryRemover from the category EntityRepository through
 * AppModule, throwing NullPointerException with the given message instead of returning a null
 * remover.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.update.CategoryRemover;

public final class GetCategoryUseCaseProvider {
  public static CategoryRemover provideDeleteCategories(AppModule module,
      EntityRepository<CategoryEntity> categoryRepository) {
    return Preconditions.checkNotNull(
        module.provideDeleteCategories(categoryRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
