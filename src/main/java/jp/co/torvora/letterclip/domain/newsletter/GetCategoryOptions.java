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
        c.d.b.j.b(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;
    }

    /**
     * Summaries come only from a CategoryRepository; with any other EntityRepository the c.a.i.a()
     * value is returned and the repository is never called.
     */
    public final List<CategoryWithIcons> execute() throws Throwable{
        List<CategoryWithIcons> cats;

        cats = c.a.i.a();
        // Keep this check while the constructor takes the generic EntityRepository.
        if(categoryRepository instanceof CategoryRepository) {
            cats = ((CategoryRepository)categoryRepository).findAllSummaries();
        }
        return cats;
    }
}
