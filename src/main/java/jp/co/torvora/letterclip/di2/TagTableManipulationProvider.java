/*
 * Static helper that returns the tag Repository DatabaseModule builds from the given AppDatabase,
 * failing with NullPointerException rather than returning null.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.AppDatabase;
import jp.co.torvora.letterclip.data.db.repository.Repository;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;

public final class TagTableManipulationProvider {
  public static Repository<TagEntity> provideTagTableManipulation(DatabaseModule module,
      AppDatabase database) {
    return Preconditions.checkNotNull(
        module.provideTagTableManipulation(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
