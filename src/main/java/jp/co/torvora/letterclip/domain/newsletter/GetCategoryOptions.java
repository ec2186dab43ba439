/*
 * Lists categories together with their icons as CategoryWithIcons summaries. The stored repository
 * is typed only as EntityRepository, so execute checks at run time whether it is a
 * CategoryRepository, and otherwise returns an empty list instead of failing.
 */
package jp.co.torvora.letterclip.domain.newsletter;

import java.util.List;
import jp.co.torvora.letterclip.data.db.model.CategoryWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.CategoryRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

/**
 * アイコンを含むカテゴリ一覧を取得するUseCase
 */
public final class GetCategoryOptions {
    private final EntityRepository<CategoryEntity> categoryRepository;

    public GetCategoryOptions(EntityRepository<CategoryEntity> categoryRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;
    }

    /**
     * Summaries come only from a CategoryRepository; with any other EntityRepository the kotlin.collections.CollectionsKt.emptyList()
     * value is returned and the repository is never called.
     */
    public final List<CategoryWithIcons> execute() throws Exception{
        List<CategoryWithIcons> cats;

        // This default is kept when the type check below fails; Kotlin's emptyList is read-only,
        // so callers must not add to it.
        cats = kotlin.collections.CollectionsKt.emptyList();
        if(categoryRepository instanceof CategoryRepository) {
            cats = ((CategoryRepository)categoryRepository).findAllSummaries();
        }
        return cats;
    }
}
