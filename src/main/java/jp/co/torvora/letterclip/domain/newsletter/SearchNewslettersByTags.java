/*
 * Narrows newsletters first by selected tags, then by text, and adds each result's first-category
 * icon. The tag IDs go to the link repository's findIds, whose resulting IDs become the set that
 * searchInIds filters by the search text; the icon pass then writes into that result list in
 * place. Lookups run only when all three repositories pass their instanceof checks.
 */
package jp.co.torvora.letterclip.domain.newsletter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.repository.ArticleRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.IconRepository;
import jp.co.torvora.letterclip.data.repository.NewsletterRepository;

/**
 * 選択したタグとキーワードによる絞り込み検索
 */
public final class SearchNewslettersByTags {
    private final EntityRepository<NewsletterEntity> newsletterRepository;
    private final EntityRepository<NewsletterTagEntity> newsletterTagRepository;
    private final EntityRepository<IconEntity> iconRepository;

    public SearchNewslettersByTags(EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<NewsletterTagEntity> newsletterTagRepository, EntityRepository<IconEntity> iconRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newsletterTagRepository, "newsletterTagRepository");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(iconRepository, "iconRepository");
        this.newsletterRepository = newsletterRepository;
        this.newsletterTagRepository = newsletterTagRepository;
        this.iconRepository = iconRepository;
    }

    public final List<NewsletterWithDetails> execute(List<Integer> tagIds, final String search) {
        // 選択タグに対応する newsletterId を導出してからキーワードで絞り込む
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tagIds, "tagIds");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(search, "search");
        List filteredList = kotlin.collections.CollectionsKt.emptyList();
        // All three repositories must match; newsletterTagRepository must be a
        // NewsletterRepository, or nothing is searched and the kotlin.collections.CollectionsKt.emptyList() value is returned.
        if(newsletterRepository instanceof ArticleRepository && newsletterTagRepository instanceof NewsletterRepository && iconRepository instanceof IconRepository) {
            // tagIds is copied into an int array for findIds, and its result is converted again
            // for searchInIds, so with tags 4 and 7 only the IDs that findIds returns for that
            // array can appear in the text search.
            List tagMatchedNewsletterIds = ((NewsletterRepository)newsletterTagRepository).findIds(kotlin.collections.CollectionsKt.toIntArray((Collection)tagIds));
            filteredList = ((ArticleRepository)newsletterRepository).searchInIds(kotlin.collections.CollectionsKt.toIntArray((Collection)tagMatchedNewsletterIds), search);
            // i follows the iterator, so filteredList.get(i) is the element just read.
            int i = 0;
            Iterator detailIterator = filteredList.iterator();

            while(detailIterator.hasNext()) {
                NewsletterWithDetails newsletterWithDetails = (NewsletterWithDetails)detailIterator.next();
                NewsletterWithDetails target = (NewsletterWithDetails)filteredList.get(i++);
                // Only the first category's icon is fetched; an element with an empty category
                // list makes get(0) throw.
                IconEntity categoryIcon = ((IconRepository)iconRepository).findById(((CategoryEntity)newsletterWithDetails.getCategoryEntities().get(0)).getIconId());
                // A null icon throws a null-pointer exception and stops the pass partway, so
                // earlier elements keep their new icon.
                if(categoryIcon == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }

                target.setCategoryIcon(categoryIcon);
            }
        }

        // The raw List is cast back to the typed return; it is either the emptyList default or the
        // searchInIds result.
        return (List)filteredList;
    }
}
