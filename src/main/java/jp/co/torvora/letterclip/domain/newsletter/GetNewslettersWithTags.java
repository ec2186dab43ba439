/*
 * Loads the newsletters that findByParentId returns for a parent ID and attaches to each the
 * TagEntity objects named by its tag links. If either repository fails its instanceof check, the
 * result is an empty list and no lookups run. The single pass writes into the fetched list by
 * index, so the list returned is the one the repository gave back, with tagList set on each
 * element.
 */
package jp.co.torvora.letterclip.domain.newsletter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.ArticleRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.TagRepository;

/**
 * ニュースレター一覧をタグ込みで取得する UseCase
 */
public final class GetNewslettersWithTags {
    private final EntityRepository<NewsletterEntity> newsletterRepository;
    private final EntityRepository<TagEntity> tagRepository;

    public GetNewslettersWithTags(EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<TagEntity> tagRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");
        this.newsletterRepository = newsletterRepository;
        this.tagRepository = tagRepository;
    }

    /**
     * parentId is passed unchanged to findByParentId; nothing here checks its range.
     */
    public final List<NewsletterWithDetails> execute(int parentId) throws Exception{
        List<NewsletterWithDetails> details;
        details = kotlin.collections.CollectionsKt.emptyList();
        if(newsletterRepository instanceof ArticleRepository  && tagRepository instanceof TagRepository) {
            details = ((ArticleRepository)newsletterRepository).findByParentId(parentId);

            // タグ取得
            Iterable<? extends jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails> detailIterable = details;
            // i advances with the for-each, so details.get(i) is the element just read.
            int i = 0;
            for(Object element : detailIterable) {
                jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails newsletterWithDetails = (NewsletterWithDetails)element;
                List<TagEntity> tagList;
                tagList = new ArrayList();
                Iterator tagIterator = newsletterWithDetails.getNewsletterTagEntities().iterator();

                while(tagIterator.hasNext()) {
                    Object tagElement = tagIterator.next();
                    NewsletterTagEntity it = (NewsletterTagEntity)tagElement;
                    // One findById call is made per link, in link order; 3 links give a 3-entry
                    // tagList, and an element with no links gets an empty list.
                    tagList.add(((TagRepository)tagRepository).findById(it.getTagId()));
                }

                details.get(i++).setTagList((List)tagList);
            }

        }
        return details;
    }
}
