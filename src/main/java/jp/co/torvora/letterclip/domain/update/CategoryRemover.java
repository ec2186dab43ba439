/*
 * Holds a single category repository, which the constructor rejects if null through the Kotlin
 * parameter check before storing it in a final field.
 */
package jp.co.torvora.letterclip.domain.update;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class CategoryRemover {
    private final EntityRepository<CategoryEntity> categoryRepository;

    public CategoryRemover(EntityRepository<CategoryEntity> categoryRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;
    }
}
