/*
 * Static helper that asks DatabaseModule to wrap the tag Repository into an EntityRepository and
 * returns it, throwing NullPointerException with the message shown if it is null.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.repository.Repository;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class TagRepositoryProvider {
  public static EntityRepository<TagEntity> provideTagRepository(DatabaseModule module,
      Repository<TagEntity> tagTableManipulation) {
    return Preconditions.checkNotNull(
        module.provideTagRepository(tagTableManipulation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
