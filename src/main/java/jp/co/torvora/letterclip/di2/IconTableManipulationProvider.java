/*
 * Static helper that returns the icon Repository DatabaseModule builds from the given AppDatabase,
 * throwing NullPointerException instead of returning null.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.AppDatabase;
import jp.co.torvora.letterclip.data.db.repository.Repository;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;

public final class IconTableManipulationProvider {
  public static Repository<IconEntity> provideIconTableManipulation(DatabaseModule module,
      AppDatabase database) {
    return Preconditions.checkNotNull(
        module.provideIconTableManipulation(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
