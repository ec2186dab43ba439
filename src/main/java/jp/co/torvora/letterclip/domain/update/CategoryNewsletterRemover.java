/*
 * Deletes categories by id and then passes the same id list to ArticleRepository.updateByIds on
 * the newsletter-side repository. Both calls run only when the category repository is a
 * CategoryRepository and the newsletter repository is an ArticleRepository.
 */
package jp.co.torvora.letterclip.domain.update;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.repository.ArticleRepository;
import jp.co.torvora.letterclip.data.repository.CategoryRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class CategoryNewsletterRemover {
    private final EntityRepository<CategoryEntity> categoryRepository;
    private final EntityRepository<NewsletterEntity> newsletterRepository;

    public CategoryNewsletterRemover(EntityRepository<CategoryEntity> categoryRepository,
                                     EntityRepository<NewsletterEntity> newsletterRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(categoryRepository, "categoryRepository");
        Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        this.categoryRepository   = categoryRepository;
        this.newsletterRepository = newsletterRepository;
    }

    /**
     * The same list reaches both calls: for [4, 9], deleteByIds receives [4, 9] and updateByIds
     * then receives [4, 9]. A null list is rejected before either repository is touched.
     */
    public final void
    removeCategories(List<Integer> categoryIdList) {
        Intrinsics.checkParameterIsNotNull(categoryIdList, "categoryIdList");
        EntityRepository<CategoryEntity> repository = this.categoryRepository;

        // Both type checks are combined before either call, so a mismatch on either side means no
        // repository call is made at all and the method returns silently.
        if ((repository instanceof CategoryRepository)
                && (this.newsletterRepository instanceof ArticleRepository)) {
            ((CategoryRepository) repository).deleteByIds(categoryIdList);
            ((ArticleRepository) this.newsletterRepository)
                    .updateByIds(categoryIdList);
        }
    }
}
