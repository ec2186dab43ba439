/*
 * Static helper that asks DatabaseModule to wrap the photo Repository into an EntityRepository. It
 * returns that object unchanged unless it is null, in which case NullPointerException is thrown.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.repository.Repository;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class PhotoRepositoryProvider {
  public static EntityRepository<PhotoEntity> providePhotoRepository(DatabaseModule module,
      Repository<PhotoEntity> photoTableManipulation) {
    return Preconditions.checkNotNull(
        module.providePhotoRepository(photoTableManipulation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
