/*
 * Updates an existing newsletter and replaces its tag links in one call. saveWithTags needs both
 * repositories to have their concrete types, updates the newsletter through ArticleRepository,
 * builds one NewsletterTagEntity per tag ID keyed by the newsletter's own entity ID, and passes
 * that list to replaceForCategory. The entity must already carry an ID, since nothing here assigns
 * one.
 */
package jp.co.torvora.letterclip.domain.store;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.repository.ArticleRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.NewsletterRepository;

public final class NewsletterTagSaver {

    private final EntityRepository<NewsletterEntity> newsletterRepository;
    private final EntityRepository<NewsletterTagEntity> newsletterTagRepository;

    public NewsletterTagSaver(
            final EntityRepository<NewsletterEntity> newsletterRepository,
            final EntityRepository<NewsletterTagEntity> newsletterTagRepository) {
        Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        Intrinsics.checkParameterIsNotNull(newsletterTagRepository, "newsletterTagRepository");
        this.newsletterRepository = newsletterRepository;
        this.newsletterTagRepository = newsletterTagRepository;
    }

    public final void saveWithTags(final NewsletterEntity nEntity, final List<Integer> tagIdList) throws Exception {
        Intrinsics.checkParameterIsNotNull(nEntity, "nEntity");
        Intrinsics.checkParameterIsNotNull(tagIdList, "tagIdList");

        // If either repository lacks its concrete type, the method returns before any write, so
        // the newsletter is neither updated nor retagged.
        if (!((this.newsletterTagRepository instanceof NewsletterRepository)
                && (newsletterRepository instanceof ArticleRepository))) {
            return;
        }

        ((ArticleRepository) newsletterRepository).update(nEntity);
        List<NewsletterTagEntity> newsletterTags = new ArrayList<>();
        for (Number tagId : tagIdList) {
            // A null entity ID throws NullPointerException through throwNpe, but only after update
            // has already run.
            Integer entityId = nEntity.getEntityId();
            if (entityId == null) Intrinsics.throwNpe();
            newsletterTags.add(new NewsletterTagEntity(entityId, tagId.intValue(), "", ""));
        }
        // The ID is read again for replaceForCategory; with an empty tagIdList this is the only
        // null check, and an empty list is still passed on.
        Integer entityId = nEntity.getEntityId();
        if (entityId == null) Intrinsics.throwNpe();
        ((NewsletterRepository) newsletterTagRepository).replaceForCategory(entityId, newsletterTags);
    }
}
