/*
 * Deletes a batch of newsletter ids from three repositories in sequence, handing each the same
 * list. This goes ahead only when the newsletter repository is an ArticleRepository, the
 * newsletter-tag repository is a NewsletterRepository and the photo repository is a
 * NewsletterLinkRepository. In that case deleteByIds, deleteByIds and deleteByNewsletterIds run in
 * that order; otherwise nothing is called.
 */
package jp.co.torvora.letterclip.domain.update;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.repository.ArticleRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.NewsletterLinkRepository;
import jp.co.torvora.letterclip.data.repository.NewsletterRepository;

public final class NewsletterDeleter {
    private final EntityRepository<NewsletterEntity>    newsletterRepository;
    private final EntityRepository<NewsletterTagEntity> newsletterTagRepository;
    private final EntityRepository<PhotoEntity>         photoRepository;

    public NewsletterDeleter(EntityRepository<NewsletterEntity>    newsletterRepository,
                             EntityRepository<NewsletterTagEntity> newsletterTagRepository,
                             EntityRepository<PhotoEntity>         photoRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        Intrinsics.checkParameterIsNotNull(newsletterTagRepository, "newsletterTagRepository");
        Intrinsics.checkParameterIsNotNull(photoRepository, "photoRepository");
        this.newsletterRepository    = newsletterRepository;
        this.newsletterTagRepository = newsletterTagRepository;
        this.photoRepository         = photoRepository;
    }

    /**
     * For [3, 7], each of the three repository calls receives [3, 7]; a null list is rejected
     * before any repository is touched.
     */
    public final void
    deleteNewsletters(List<Integer> deleteNewsletterIdList) {
        Intrinsics.checkParameterIsNotNull(deleteNewsletterIdList, "deleteNewsletterIdList");

        EntityRepository<NewsletterEntity>    nl    = this.newsletterRepository;
        EntityRepository<NewsletterTagEntity> nt    = this.newsletterTagRepository;
        // nlink is the photo repository, and it is used only through its NewsletterLinkRepository
        // type.
        EntityRepository<PhotoEntity>         nlink = this.photoRepository;

        // All three checks finish before the first delete, so either all three calls are made or
        // none is; a single mismatched type silently skips the whole deletion.
        if ((nl instanceof ArticleRepository)
                && (nt instanceof NewsletterRepository)
                && (nlink instanceof NewsletterLinkRepository)) {
            ((ArticleRepository) nl)
                    .deleteByIds(deleteNewsletterIdList);
            ((NewsletterRepository) nt)
                    .deleteByIds(deleteNewsletterIdList);
            ((NewsletterLinkRepository) nlink)
                    .deleteByNewsletterIds(deleteNewsletterIdList);
        }
    }
}
