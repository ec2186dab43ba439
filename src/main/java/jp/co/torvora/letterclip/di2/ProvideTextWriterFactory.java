/*
 * Returns a TagQuery built by AppModule.provideGetAllTags from the tag EntityRepository.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;

public final class ProvideTextWriterFactory {
   public static TagQuery provideTextWriter(AppModule module, EntityRepository<TagEntity> tagRepository) {
      TagQuery provided = module.provideGetAllTags(tagRepository);
      // Throws NullPointerException with this message when the module returns null.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
