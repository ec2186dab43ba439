/*
 * Supplies GetTags from AppModule.provideGetAllTagIcons, built from the tag EntityRepository.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.GetTags;

public final class ProvideTextSourceFactory {
   public static GetTags provideTextSource(AppModule module, EntityRepository<TagEntity> tagRepository) {
      GetTags provided = module.provideGetAllTagIcons(tagRepository);
      // A null result throws NullPointerException instead of reaching callers.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
