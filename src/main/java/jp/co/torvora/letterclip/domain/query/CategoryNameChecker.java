/*
 * Returns how many categories the repository reports for a given name, through
 * CategoryRepository.countByName; when the injected repository is any other EntityRepository, the
 * answer is always zero.
 */
package jp.co.torvora.letterclip.domain.query;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.CategoryRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class CategoryNameChecker {
    private final EntityRepository<CategoryEntity> categoryRepository;

    public CategoryNameChecker(EntityRepository<CategoryEntity> categoryRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;
    }

    /**
     * The name must be non-null. Callers cannot tell a zero caused by an unmatched name from a
     * zero caused by an unsupported repository type.
     */
    public final int
    countByName(String checkCategoryName) {
        Intrinsics.checkParameterIsNotNull(checkCategoryName, "checkCategoryName");
        int ret;
        EntityRepository<CategoryEntity> repository = this.categoryRepository;

        if (repository instanceof CategoryRepository) {
            int count = ((CategoryRepository) repository).countByName(checkCategoryName);
            ret = count;
        } else {
            ret = 0;
        }

        return ret;
    }
}
