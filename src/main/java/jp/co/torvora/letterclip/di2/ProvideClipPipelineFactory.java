/*
 * Creates the Initializer through AppModule.provideSaveInitAppData, which receives six entity
 * repositories: categories, newsletters, newsletter-tag links, photos, tags and icons.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.seed.Initializer;

public final class ProvideClipPipelineFactory {
   /**
    * No other factory in this package takes as many repositories. Because the arguments are passed
    * by position, adding or removing a repository for the Initializer means changing this
    * signature and the module method together.
    */
   public static Initializer provideClipPipeline(AppModule module, EntityRepository<CategoryEntity> categoryRepository, EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<NewsletterTagEntity> newsletterTagRepository, EntityRepository<PhotoEntity> photoRepository, EntityRepository<TagEntity> tagRepository, EntityRepository<IconEntity> iconRepository) {
      Initializer provided = module.provideSaveInitAppData(categoryRepository, newsletterRepository, newsletterTagRepository, photoRepository, tagRepository, iconRepository);
      // If the module returns null, this throws NullPointerException with the message shown.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
