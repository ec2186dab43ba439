/*
 * Holds the newsletter, newsletter-tag and photo repositories together in final fields that are
 * set once at construction. The class offers no methods, so the references can be reached only
 * from inside it.
 */
package jp.co.torvora.letterclip.domain.update;

import kotlin.jvm.internal.Intrinsics;

import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class NewsletterDeps {
    private final EntityRepository<NewsletterEntity> newsletterRepository;
    private final EntityRepository<NewsletterTagEntity> newsletterTagRepository;
    private final EntityRepository<PhotoEntity> photoRepository;

    public NewsletterDeps(EntityRepository<NewsletterEntity> newsletterRepository,
                          EntityRepository<NewsletterTagEntity> newsletterTagRepository,
                          EntityRepository<PhotoEntity> photoRepository) {
        super();
        // The checks run in parameter order, so when several arguments are null the exception
        // names the first one, newsletterRepository, and the object is never constructed.
        Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        Intrinsics.checkParameterIsNotNull(newsletterTagRepository, "newsletterTagRepository");
        Intrinsics.checkParameterIsNotNull(photoRepository, "photoRepository");
        this.newsletterRepository    = newsletterRepository;
        this.newsletterTagRepository = newsletterTagRepository;
        this.photoRepository         = photoRepository;
    }
}
