/*
 * Searches newsletters by free text and attaches the icon of each result's first category. The
 * text search runs only through an ArticleRepository, and the icon step runs only when the icon
 * repository is an IconRepository; the two checks are independent, so results can come back
 * without icons. Icons are written into the returned list in place.
 */
package jp.co.torvora.letterclip.domain.newsletter;

import java.util.Iterator;
import java.util.List;
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.repository.ArticleRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.IconRepository;

/**
 * キーワード（テキスト）による絞り込み検索
 */
public final class SearchNewsletters {

    private final EntityRepository<NewsletterEntity> newsletterRepository;
    private final EntityRepository<IconEntity> iconRepository;

    public SearchNewsletters(EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<IconEntity> iconRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(iconRepository, "iconRepository");
        this.newsletterRepository = newsletterRepository;
        this.iconRepository = iconRepository;
    }

    /**
     * The search text is checked with c.d.b.j.b before any repository call. Text matches come only
     * from an ArticleRepository; otherwise the kotlin.collections.CollectionsKt.emptyList() value is walked.
     */
    public final List<NewsletterWithDetails> execute(final String search) {
        // searchTextによるNewsletter絞り込み
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(search, "search");
        List<NewsletterWithDetails> filteredList = kotlin.collections.CollectionsKt.emptyList();
        if(newsletterRepository instanceof ArticleRepository) {
            filteredList = ((ArticleRepository)newsletterRepository).searchByText(search);
        }

        // i is advanced only inside the icon branch, so whenever it is used it equals the iterator
        // position.
        int i = 0;
        Iterator detailIterator = filteredList.iterator();

        while(detailIterator.hasNext()) {
            NewsletterWithDetails newsletterWithDetails = (NewsletterWithDetails)detailIterator.next();
            // This is checked per element; with a non-IconRepository the loop still walks every
            // result but changes nothing.
            if(iconRepository instanceof IconRepository) {
                NewsletterWithDetails target = filteredList.get(i++);
                // Only the first category is read; an element with no category entities makes
                // get(0) throw.
                IconEntity categoryIcon = ((IconRepository)iconRepository).findById(((CategoryEntity)newsletterWithDetails.getCategoryEntities().get(0)).getIconId());
                // A missing icon throws a null-pointer exception, leaving earlier results already
                // updated.
                if(categoryIcon == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();

                }
                target.setCategoryIcon(categoryIcon);
            }
        }

        return filteredList;
    }
}
