package jp.co.torvora.letterclip.domain.update;

import c.d.b.j;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

/**
 * Stores the category repository given at construction and defines no methods of its own.
 */
public final class CategoryRemover {
    private final EntityRepository<CategoryEntity> categoryRepository;

    public CategoryRemover(EntityRepository<CategoryEntity> categoryRepository) {
        super();
        j.b(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;
    }
}
