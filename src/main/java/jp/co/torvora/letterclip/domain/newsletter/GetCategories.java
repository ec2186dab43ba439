/*
 * Returns every category entity by passing straight through to the repository's findAll, with no
 * filtering or ordering of its own; the constructor rejects a null repository before storing it.
 */
package jp.co.torvora.letterclip.domain.newsletter;

import java.util.List;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

/**
 * カテゴリを取得する UseCase
 */
public final class GetCategories {
    private final EntityRepository<CategoryEntity> categoryRepository;

    public GetCategories(EntityRepository<CategoryEntity> categoryRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;
    }

    /**
     * All categories
     */
    public final List<CategoryEntity> execute() {
        return categoryRepository.findAll();
    }
}
