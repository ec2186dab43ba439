/*
 * Combines a CategoryRemover, a TagRepositoryPair, GetCategories, TagQuery, both savers and both
 * seed counters into SettingUseCases through AppModule.provideCategoryListViewModel.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.update.CategoryRemover;
import jp.co.torvora.letterclip.domain.update.TagRepositoryPair;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.domain.seed.CategoryCounter;
import jp.co.torvora.letterclip.domain.seed.TagCounter;
import jp.co.torvora.letterclip.domain.store.CategorySaver;
import jp.co.torvora.letterclip.domain.store.TagSaver;
import jp.co.torvora.letterclip.ui.usecase.SettingUseCases;

public final class ProvideHistoryPresenterFactory {
   /**
    * TagCounter and CategoryCounter here are the domain.seed types. The domain.query package
    * defines types with the same names, used by the tag-list and edit factories, so check the
    * import before changing either.
    */
   public static SettingUseCases provideHistoryPresenter(AppModule module, CategoryRemover deleteCategory, TagRepositoryPair deleteTags, GetCategories getCategories, TagQuery getTags, CategorySaver saveCategory, TagSaver saveTag, TagCounter tagNameExists, CategoryCounter categoryNameExists) {
      SettingUseCases provided = module.provideCategoryListViewModel(deleteCategory, deleteTags, getCategories, getTags, saveCategory, saveTag, tagNameExists, categoryNameExists);
      // A null module result throws NullPointerException with this message.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
