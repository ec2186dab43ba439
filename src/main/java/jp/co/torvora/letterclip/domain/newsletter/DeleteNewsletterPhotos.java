/*
 * Collects the stored file paths of every photo linked to a set of newsletter IDs so the caller
 * can remove those files. planPhotoDeletion asks the photo repository for the matching PhotoEntity
 * rows and splits their three URLs into two lists returned as a Pair: thumbnail-sized paths first,
 * full photo paths second.
 */
package jp.co.torvora.letterclip.domain.newsletter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.data.repository.NewsletterLinkRepository;

/** 削除対象ニュースレターに紐づく Photo のパスを取得する UseCase */
public final class DeleteNewsletterPhotos {
    private final EntityRepository<PhotoEntity> photoRepository;

    public DeleteNewsletterPhotos(EntityRepository<PhotoEntity> photoRepository) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(photoRepository, "photoRepository");
        this.photoRepository = photoRepository;
    }

    /** 削除対象となるPhotoファイルのパスのリストを準備する
     * 戻り値はサムネイルのパスのリストと写真のパスのリストの組
     */
    public final kotlin.Pair<List<String>, List<String>> planPhotoDeletion(List<Integer> deleteNewsletterIds) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(deleteNewsletterIds, "deleteNewsletterIds");
        List thumbPathList = (List)(new ArrayList());
        List photoPathList = (List)(new ArrayList());
        // Any other repository type skips the lookup entirely, so the Pair holds two empty lists;
        // an empty ID list is still passed on to findByNewsletterIds.
        if(photoRepository instanceof NewsletterLinkRepository) {
            List eventPhotos = ((NewsletterLinkRepository)photoRepository).findByNewsletterIds(deleteNewsletterIds);
            Iterator photoIterator = eventPhotos.iterator();

            while(photoIterator.hasNext()) {
                PhotoEntity photo = (PhotoEntity)photoIterator.next();
                // Thumb and middle-thumb paths go to the first list and photo paths to the second;
                // two photos give four entries in the first list and two in the second.
                thumbPathList.add(photo.getThumbUrl());
                thumbPathList.add(photo.getThumbMiddleUrl());
                photoPathList.add(photo.getUrl());
            }
        }

        // Both lists keep the order in which the repository returned the photos, so index k of the
        // second list and indexes 2k and 2k+1 of the first belong to the same photo.
        return new kotlin.Pair(thumbPathList, photoPathList);
    }
}
