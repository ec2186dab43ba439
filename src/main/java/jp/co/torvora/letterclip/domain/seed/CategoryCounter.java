/*
 * Inserts a category through a repository held only as the generic EntityRepository type and hands
 * back the generated ID as an int, so callers can get an ID without knowing which repository class
 * they were given.
 */
package jp.co.torvora.letterclip.domain.seed;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.CategoryRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class CategoryCounter {
    private final EntityRepository<CategoryEntity> categoryRepository;

    public CategoryCounter(final EntityRepository<CategoryEntity> categoryRepository) {
        Intrinsics.checkParameterIsNotNull(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;
    }

    // 登録して採番された ID を返す。登録できないリポジトリなら 0
    public final int count(final CategoryEntity entity) {
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        // Only a CategoryRepository exposes insert, so the instanceof check picks the path; the
        // (int) cast narrows the returned number, and an ID above Integer.MAX_VALUE would lose its
        // high bits.
        return (categoryRepository instanceof CategoryRepository)
                ? (int) ((CategoryRepository) categoryRepository).insert(entity)
                : 0;
    }
}
