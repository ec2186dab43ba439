/*
 * Supplies DeleteNewsletterPhotos from AppModule.provideGetPhotosByNewsletterIds, which needs only
 * the photo EntityRepository.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.DeleteNewsletterPhotos;

public final class ProvideLetterIndexFactory {
   public static DeleteNewsletterPhotos provideLetterIndex(AppModule module, EntityRepository<PhotoEntity> photoRepository) {
      DeleteNewsletterPhotos provided = module.provideGetPhotosByNewsletterIds(photoRepository);
      // A null result throws NullPointerException; a non-null one is returned unchanged.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
