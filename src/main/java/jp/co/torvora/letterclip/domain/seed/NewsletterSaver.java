/*
 * Saves a newsletter together with its tag links and photo rows. The newsletter is upserted first,
 * and the ID that step yields becomes the newsletter reference on every NewsletterTagEntity and
 * PhotoEntity built afterward. Photos are numbered in list order from 1, each pairing a photo URL
 * with the middle thumbnail at the same index and the one shared thumbnail URL. Photos are saved
 * before tag links, and each save runs only when its repository has the concrete type that offers
 * saveAll.
 */
package jp.co.torvora.letterclip.domain.seed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.repository.ArticleRepository;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.NewsletterLinkRepository;
import jp.co.torvora.letterclip.data.repository.NewsletterRepository;
import jp.co.torvora.letterclip.util.common.DateUtil;

public final class NewsletterSaver {

    private final EntityRepository<NewsletterEntity> newsletterRepository;
    private final EntityRepository<NewsletterTagEntity> newsletterTagRepository;
    private final EntityRepository<PhotoEntity> photoRepository;

    public NewsletterSaver(
            final EntityRepository<NewsletterEntity> newsletterRepository,
            final EntityRepository<NewsletterTagEntity> newsletterTagRepository,
            final EntityRepository<PhotoEntity> photoRepository) {
        Intrinsics.checkParameterIsNotNull(newsletterRepository, "newsletterRepository");
        Intrinsics.checkParameterIsNotNull(newsletterTagRepository, "newsletterTagRepository");
        Intrinsics.checkParameterIsNotNull(photoRepository, "photoRepository");
        this.newsletterRepository = newsletterRepository;
        this.newsletterTagRepository = newsletterTagRepository;
        this.photoRepository = photoRepository;
    }

    // ニュースレターを登録し、その ID でタグと写真を紐付けて保存する
    public final void saveNewsletter(
            final List<Integer> selectedTagIds,
            final NewsletterEntity nEntity,
            final String thumbUrl,
            final List<String> photoUrlList,
            final List<String> thumbMiddleUrlList) throws Exception {

        Intrinsics.checkParameterIsNotNull(selectedTagIds, "selectedTagIds");
        Intrinsics.checkParameterIsNotNull(nEntity, "nEntity");
        Intrinsics.checkParameterIsNotNull(thumbUrl, "thumbUrl");
        Intrinsics.checkParameterIsNotNull(photoUrlList, "photoUrlList");
        Intrinsics.checkParameterIsNotNull(thumbMiddleUrlList, "thumbMiddleUrlList");

        // When the repository is not an ArticleRepository, nothing is stored and newsletterId
        // stays 0, yet the tag and photo rows below are still built with ID 0.
        int newsletterId = (newsletterRepository instanceof ArticleRepository)
                ? ((ArticleRepository) newsletterRepository).upsert(nEntity)
                : 0;

        List<NewsletterTagEntity> newsletterTags = new ArrayList<>();

        // One link per selected tag in input order; duplicate tag IDs give duplicate links and an
        // empty list gives none.
        for (Number tagId : selectedTagIds) {
            newsletterTags.add(new NewsletterTagEntity(newsletterId, tagId.intValue(), "", ""));
        }

        List<PhotoEntity> photos = new ArrayList<>();
        // i indexes thumbMiddleUrlList in step with photoUrlList and n is the 1-based order: for
        // three photo URLs the photos get n = 1, 2, 3 and middle thumbnails at indexes 0, 1, 2. If
        // thumbMiddleUrlList is shorter than photoUrlList, get(i) throws
        // IndexOutOfBoundsException.
        int i = 0;
        int n = 1;
        for (String photoItem : photoUrlList) {
            PhotoEntity photo;
            photos.add(
                    photo = new PhotoEntity(
                            newsletterId,
                            photoItem,
                            thumbMiddleUrlList.get(i),
                            thumbUrl,
                            n,
                            DateUtil.INSTANCE.currentTimestamp(),
                            DateUtil.INSTANCE.currentTimestamp()
                    ));
            n++;
            i++;
        }

        // Photos are saved only through a NewsletterLinkRepository and tag links only through a
        // NewsletterRepository; with any other repository type that list is dropped without an
        // error.
        if (photoRepository instanceof NewsletterLinkRepository) {
            ((NewsletterLinkRepository) photoRepository).saveAll(photos);
        }
        if (newsletterTagRepository instanceof NewsletterRepository) {
            ((NewsletterRepository) newsletterTagRepository).saveAll(newsletterTags);
        }

    }
}
