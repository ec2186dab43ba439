/*
 * Static helper that asks DatabaseModule to wrap the icon Repository into an EntityRepository;
 * checkNotNull turns a null from the module into NullPointerException with the message shown.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.repository.Repository;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class IconRepositoryProvider {
  public static EntityRepository<IconEntity> provideIconRepository(DatabaseModule module,
      Repository<IconEntity> iconTableManipulation) {
    return Preconditions.checkNotNull(
        module.provideIconRepository(iconTableManipulation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
