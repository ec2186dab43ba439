/*
 * Loads the newsletters returned by findByTagId and gives each one its tag entities and tag
 * summaries. After both repositories pass their instanceof checks, two passes over the list fill
 * the tag lists in place, matching each element to details.get(index) through a counter that moves
 * with the iterator. Unlike GetNewsletterDetails, no category icon is added.
 */
package jp.co.torvora.letterclip.domain.newsletter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.TagWithIcons;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.ArticleRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.TagRepository;

/** 指定したカテゴリのニュースレター一覧をタグ情報込みで取得する UseCase */
public final class GetNewslettersByCategory {
    private final EntityRepository<NewsletterEntity> newsletterRepository;
    private final EntityRepository<TagEntity> tagRepository;

    public GetNewslettersByCategory(EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<TagEntity> tagRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");
        this.newsletterRepository = newsletterRepository;
        this.tagRepository = tagRepository;
    }

    /**
     * parentId is passed unchanged to findByTagId. Both repositories must be the concrete types,
     * otherwise the kotlin.collections.CollectionsKt.emptyList() value is returned.
     */
    public final List<NewsletterWithDetails> execute(int parentId) throws Exception{
        List<NewsletterWithDetails> details;
        details = kotlin.collections.CollectionsKt.emptyList();
        if(newsletterRepository instanceof ArticleRepository  && tagRepository instanceof TagRepository) {
            // Every later setter writes into the elements of this returned list, which is also
            // what execute returns.
            details = ((ArticleRepository)newsletterRepository).findByTagId(parentId);

            // タグ取得
            Iterable<? extends jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails> detailIterable = details;
            // i counts elements as the for-each advances, so details.get(i) is always the
            // newsletter just read; with 2 newsletters it takes 0 then 1.
            int i = 0;
            for(Object element : detailIterable) {
                jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails newsletterWithDetails = (NewsletterWithDetails)element;
                List<TagEntity> tagList;
                tagList = new ArrayList();
                Iterator tagIterator = newsletterWithDetails.getNewsletterTagEntities().iterator();

                while(tagIterator.hasNext()) {
                    Object tagElement = tagIterator.next();
                    NewsletterTagEntity it = (NewsletterTagEntity)tagElement;
                    // Each tag link costs one findById call, and the results stay in link order; a
                    // newsletter with no links gets an empty tagList rather than none.
                    tagList.add(((TagRepository)tagRepository).findById(it.getTagId()));
                }

                details.get(i++).setTagList((List)tagList);
            }

            // タグアイコン取得
            int i1 = 0;
            // The second pass restarts with i1 at 0 and a fresh iterator, so the indexes line up
            // again with the same list.
            Iterator iconDetailIterator = detailIterable.iterator();
            while(iconDetailIterator.hasNext()) {
                Object iconElement = iconDetailIterator.next();
                NewsletterWithDetails newsletterWithDetails = (NewsletterWithDetails)iconElement;
                List<TagWithIcons> tagIconList;
                tagIconList = new ArrayList();
                Iterator tagIconIterator = newsletterWithDetails.getNewsletterTagEntities().iterator();
                while(tagIconIterator.hasNext()) {
                    Object tagIconElement = tagIconIterator.next();
                    NewsletterTagEntity it = (NewsletterTagEntity)tagIconElement;
                    // Each link also costs a findSummaryById call, so a newsletter with n links
                    // triggers 2n tag lookups across the two passes, and both of its lists have n
                    // entries.
                    tagIconList.add(((TagRepository)tagRepository).findSummaryById(it.getTagId()));
                }
                ((NewsletterWithDetails)details.get(i1++)).setTagIconList((List)tagIconList);
            }
        }
        return details;
    }
}
