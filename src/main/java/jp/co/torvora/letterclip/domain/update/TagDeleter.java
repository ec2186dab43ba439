/*
 * Deletes tags by id and then passes the same ids to deleteByTagIds on the newsletter-tag
 * repository, which is typed NewsletterRepository. Both calls run only when the tag repository is
 * a TagRepository and the newsletter-tag repository is a NewsletterRepository.
 */
package jp.co.torvora.letterclip.domain.update;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.NewsletterRepository;
import jp.co.torvora.letterclip.data.repository.TagRepository;

public final class TagDeleter {
    private final EntityRepository<TagEntity> tagRepository;
    private final EntityRepository<NewsletterTagEntity> newsletterTagRepository;

    public TagDeleter(EntityRepository<TagEntity> tagRepository,
                      EntityRepository<NewsletterTagEntity> newsletterTagRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");
        Intrinsics.checkParameterIsNotNull(newsletterTagRepository, "newsletterTagRepository");
        this.tagRepository = tagRepository;
        this.newsletterTagRepository = newsletterTagRepository;
    }

    /**
     * For [2, 5], deleteByIds receives [2, 5] and deleteByTagIds then receives [2, 5]; a null list
     * is rejected before either call.
     */
    public final void
    deleteTags(List<Integer> tagIdList) {
        Intrinsics.checkParameterIsNotNull(tagIdList, "tagIdList");
        EntityRepository<TagEntity> repository = this.tagRepository;

        // Both checks are combined, so if either repository has another type, neither call is made
        // and the method returns without any signal.
        if ((repository instanceof TagRepository)
                && (this.newsletterTagRepository instanceof NewsletterRepository)) {
            ((TagRepository) repository).deleteByIds(tagIdList);
            ((NewsletterRepository) this.newsletterTagRepository)
                    .deleteByTagIds(tagIdList);
        }
    }
}
