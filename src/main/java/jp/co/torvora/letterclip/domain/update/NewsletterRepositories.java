/*
 * Groups the newsletter, newsletter-tag and photo repositories, with the same parameter types that
 * NewsletterDeleter takes. Each is stored unchanged in a final field once the constructor has
 * confirmed that none is null.
 */
package jp.co.torvora.letterclip.domain.update;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class NewsletterRepositories {
    private final EntityRepository<NewsletterEntity>    newsletterRepository;
    private final EntityRepository<NewsletterTagEntity> newsletterTagRepository;
    private final EntityRepository<PhotoEntity>         photoRepository;

    public NewsletterRepositories(EntityRepository<NewsletterEntity>    newsletterRepository,
                                  EntityRepository<NewsletterTagEntity> newsletterTagRepository,
                                  EntityRepository<PhotoEntity>         photoRepository) {
        super();
        // Every argument is checked before any assignment, so a null photoRepository throws only
        // after the first two checks pass, and no object results.
        Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        Intrinsics.checkParameterIsNotNull(newsletterTagRepository, "newsletterTagRepository");
        Intrinsics.checkParameterIsNotNull(photoRepository, "photoRepository");
        this.newsletterRepository    = newsletterRepository;
        this.newsletterTagRepository = newsletterTagRepository;
        this.photoRepository         = photoRepository;
    }
}
