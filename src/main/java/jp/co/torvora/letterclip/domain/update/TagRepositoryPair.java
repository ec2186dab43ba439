/*
 * Pairs a tag repository with a newsletter-tag repository, the same two types that TagDeleter
 * takes, and stores both in final fields after the Kotlin null checks. The class defines no
 * methods that read them.
 */
package jp.co.torvora.letterclip.domain.update;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class TagRepositoryPair {
    private final EntityRepository<TagEntity> tagRepository;
    private final EntityRepository<NewsletterTagEntity> newsletterTagRepository;

    public TagRepositoryPair(EntityRepository<TagEntity> tagRepository,
                             EntityRepository<NewsletterTagEntity> newsletterTagRepository) {
        super();
        // tagRepository is checked first, so when both arguments are null the exception names
        // tagRepository.
        Intrinsics.checkParameterIsNotNull(tagRepository, "tagRepository");
        Intrinsics.checkParameterIsNotNull(newsletterTagRepository, "newsletterTagRepository");
        this.tagRepository = tagRepository;
        this.newsletterTagRepository = newsletterTagRepository;
    }
}
