/*
 * Reports the number of stored categories by asking the injected repository for its count, which
 * is done only when that repository is a CategoryRepository; any other EntityRepository
 * implementation produces zero.
 */
package jp.co.torvora.letterclip.domain.query;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.CategoryRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class CategoryCounter {
    private final EntityRepository<CategoryEntity> categoryRepository;

    public CategoryCounter(EntityRepository<CategoryEntity> categoryRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;
    }

    public final int count() {
        int ret;
        EntityRepository<CategoryEntity> repository = this.categoryRepository;

        // Only the CategoryRepository branch makes a call, so a result of 0 can mean that no
        // categories are stored or that the repository has another type, and no ClassCastException
        // is raised in either case.
        if (repository instanceof CategoryRepository) {
            int count = ((CategoryRepository) repository).count();
            ret = count;
        } else {
            ret = 0;
        }

        return ret;
    }
}
