/*
 * Builds a TagRepositoryPair through AppModule.provideDeleteTags from the tag repository and the
 * newsletter-tag link repository.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.update.TagRepositoryPair;

public final class ProvideGatewayFactory {
   public static TagRepositoryPair provideGateway(AppModule module, EntityRepository<TagEntity> tagRepository, EntityRepository<NewsletterTagEntity> newsletterTagRepository) {
      TagRepositoryPair provided = module.provideDeleteTags(tagRepository, newsletterTagRepository);
      // A null from the module throws NullPointerException. TagRepositoryPair is the type that the
      // SettingUseCases factory in this package takes.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
