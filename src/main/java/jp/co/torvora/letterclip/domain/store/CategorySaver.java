/*
 * Stores one category by rejecting a null entity and passing it to the repository's save.
 */
package jp.co.torvora.letterclip.domain.store;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class CategorySaver {
    private final EntityRepository<CategoryEntity> categoryRepository;

    public CategorySaver(final EntityRepository<CategoryEntity> categoryRepository) {
        Intrinsics.checkParameterIsNotNull(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;
    }

    /**
     * Unlike the counters, no concrete repository type is required here: save on any
     * EntityRepository is used, and nothing is returned to the caller.
     */
    public final void save(final CategoryEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        categoryRepository.save(entity);
    }
}
