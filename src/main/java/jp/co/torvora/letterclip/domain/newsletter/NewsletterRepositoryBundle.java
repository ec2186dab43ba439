/*
 * Groups three repositories, for newsletters, newsletter-tag links and tags, into one object. The
 * constructor checks for null in parameter order, so the first null argument is the one reported,
 * and only then stores each in a final field that cannot be reassigned.
 */
package jp.co.torvora.letterclip.domain.newsletter;

import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

/**
 * No method is declared, so the fields are set once by the constructor and have no accessor.
 */
public final class NewsletterRepositoryBundle {
    private final EntityRepository<NewsletterEntity> newsletterRepository;
    private final EntityRepository<NewsletterTagEntity> newsletterTagRepository;
    private final EntityRepository<TagEntity> tagRepository;

    public NewsletterRepositoryBundle(EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<NewsletterTagEntity> newsletterTagRepository, EntityRepository<TagEntity> tagRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newsletterTagRepository, "newsletterTagRepository");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");
        this.newsletterRepository = newsletterRepository;
        this.newsletterTagRepository = newsletterTagRepository;
        this.tagRepository = tagRepository;
    }
}
