/*
 * Gathers tag and category lookups, a TagDeleter, a CategoryNewsletterRemover, two counters, a
 * TagNameChecker and a TagSaver into SelectTagOrCategoryUseCases through
 * AppModule.provideTagListViewModel.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.query.TagNameChecker;
import jp.co.torvora.letterclip.domain.update.CategoryNewsletterRemover;
import jp.co.torvora.letterclip.domain.update.TagDeleter;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions;
import jp.co.torvora.letterclip.domain.newsletter.GetTags;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.domain.seed.TagCounter;
import jp.co.torvora.letterclip.domain.store.TagSaver;
import jp.co.torvora.letterclip.ui.usecase.SelectTagOrCategoryUseCases;

public final class ProvideMainPresenterFactory {
   /**
    * Two different TagCounter types appear here. The imported domain.seed.TagCounter is used for
    * tagNameExists, and domain.query.TagCounter is used for countTags; the name clash is why
    * countTags needs the fully qualified form.
    */
   public static SelectTagOrCategoryUseCases provideMainPresenter(AppModule module, TagQuery getTag, GetTags getTags, GetCategories getCategories, GetCategoryOptions getCategoryOptions, TagDeleter deleteTag, CategoryNewsletterRemover updateCategoryNewsletter, TagCounter tagNameExists, jp.co.torvora.letterclip.domain.query.TagCounter countTags, TagNameChecker checkTagName, TagSaver saveTag) {
      SelectTagOrCategoryUseCases provided = module.provideTagListViewModel(getTag, getTags, getCategories, getCategoryOptions, deleteTag, updateCategoryNewsletter, tagNameExists, countTags, checkTagName, saveTag);
      // A null from the module throws NullPointerException with this message.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
