/*
 * Builds the full newsletter list for display: it loads every newsletter summary, then fills in,
 * for each one, its tag entities, its tag summaries with icons, and the icon of its first
 * category. The work runs as three separate passes over the same list, each writing into the
 * element at the matching index. All three repositories are held as plain EntityRepository and are
 * cast only after every instanceof check passes.
 */
package jp.co.torvora.letterclip.domain.newsletter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.TagWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.ArticleRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.IconRepository;
import jp.co.torvora.letterclip.data.repository.TagRepository;

/**
 * ニュースレター一覧を詳細情報込みで取得する UseCase
 */
public final class GetNewsletterDetails {
    private final EntityRepository<NewsletterEntity> newsletterRepository;
    private final EntityRepository<TagEntity> tagRepository;
    private final EntityRepository<IconEntity> iconRepository;

    public GetNewsletterDetails(EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<TagEntity> tagRepository, EntityRepository<IconEntity> iconRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");

        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(iconRepository, "iconRepository");
        this.newsletterRepository = newsletterRepository;
        this.tagRepository = tagRepository;
        this.iconRepository = iconRepository;
    }

    /**
     * タグ、タグアイコン、カテゴリアイコンを付与したニュースレター一覧を返す
     * リポジトリの型が合わなければ空リストを返す
     */
    public final List<NewsletterWithDetails> execute() throws Exception {
        List<NewsletterWithDetails> details;
        details = kotlin.collections.CollectionsKt.emptyList();
        // All three repositories must be the concrete subtypes; if any is not, no lookup runs and
        // the kotlin.collections.CollectionsKt.emptyList() value is returned as is.
        if(newsletterRepository instanceof ArticleRepository
            && tagRepository instanceof TagRepository
            && iconRepository instanceof IconRepository) {
            // The returned list is both the source of the three passes and the result; the setters
            // below change its elements in place.
            details = ((ArticleRepository)newsletterRepository).findAllSummaries();

            // タグ取得
            Iterable<? extends jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails> detailIterable = details;
            // i follows the iterator position, so details.get(i) is the element just read; for a
            // list of 3 newsletters it goes 0, 1, 2.
            int i = 0;
            Iterator detailIterator = detailIterable.iterator();
            while(detailIterator.hasNext()) {
                Object element = detailIterator.next();
                jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails newsletterWithDetails;
                newsletterWithDetails = (NewsletterWithDetails)element;
                List<TagEntity> tagList;
                // Each NewsletterTagEntity link costs one findById call; a newsletter with 3 links
                // gets a 3-entry tagList in link order, and a repeated tag ID is looked up and
                // added again.
                tagList = new ArrayList();
                Iterator tagIterator = newsletterWithDetails.getNewsletterTagEntities().iterator();
                while(tagIterator.hasNext()) {
                    Object tagElement = tagIterator.next();
                    NewsletterTagEntity it = (NewsletterTagEntity)tagElement;
                    tagList.add(((TagRepository)tagRepository).findById(it.getTagId()));
                }
                ((NewsletterWithDetails)details.get(i++)).setTagList((List)tagList);
            }

            // タグアイコン取得
            int i1 = 0;
            // The second pass starts a fresh iterator over the same list, and i1 restarts at 0, so
            // the indexes line up again.
            Iterator iconDetailIterator = detailIterable.iterator();
            while(iconDetailIterator.hasNext()) {
                Object iconElement = iconDetailIterator.next();
                jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails newsletterWithDetails;
                newsletterWithDetails = (NewsletterWithDetails)iconElement;
                List<TagWithIcons> tagIconList;
                tagIconList = new ArrayList();
                Iterator tagIconIterator = newsletterWithDetails.getNewsletterTagEntities().iterator();
                while(tagIconIterator.hasNext()) {
                    Object tagIconElement = tagIconIterator.next();
                    NewsletterTagEntity it = (NewsletterTagEntity)tagIconElement;
                    // These are the same links as in the first pass, but findSummaryById gives the
                    // TagWithIcons form, so tagList and tagIconList end up with equal length and
                    // order.
                    tagIconList.add(((TagRepository)tagRepository).findSummaryById(it.getTagId()));
                }
                ((NewsletterWithDetails)details.get(i1++)).setTagIconList((List)tagIconList);
            }

            // カテゴリアイコン取得（先頭のカテゴリのアイコン）
            int i2 = 0;
            Iterator categoryDetailIterator = detailIterable.iterator();
            while(categoryDetailIterator.hasNext()) {
                Object categoryElement = categoryDetailIterator.next();
                jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails newsletterWithDetails;
                newsletterWithDetails = (NewsletterWithDetails)categoryElement;
                NewsletterWithDetails target = (NewsletterWithDetails)details.get(i2++);
                // Only the first category entity is used; a newsletter with an empty category list
                // makes get(0) throw, otherwise its icon ID is looked up by findById.
                IconEntity categoryIcon = ((IconRepository)iconRepository).findById(((CategoryEntity)newsletterWithDetails.getCategoryEntities().get(0)).getIconId());
                // A null icon ends the whole call with a null-pointer exception, leaving earlier
                // newsletters already updated and later ones without an icon.
                if(categoryIcon == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }

                target.setCategoryIcon(categoryIcon);
            }
        }

        return details;
    }
}
