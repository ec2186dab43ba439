/*
 * Creates EditCategoryTagUseCases through AppModule.provideCategoryEditViewModel from icon
 * lookups, counters, savers and name checkers for both categories and tags.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.query.CategoryNameChecker;
import jp.co.torvora.letterclip.domain.query.TagNameChecker;
import jp.co.torvora.letterclip.domain.newsletter.GetIcons;
import jp.co.torvora.letterclip.domain.newsletter.IconQuery;
import jp.co.torvora.letterclip.domain.seed.CategoryCounter;
import jp.co.torvora.letterclip.domain.seed.TagCounter;
import jp.co.torvora.letterclip.domain.store.CategorySaver;
import jp.co.torvora.letterclip.domain.store.TagSaver;
import jp.co.torvora.letterclip.ui.usecase.EditCategoryTagUseCases;

public final class ProvideScreenPresenterFactory {
   /**
    * CategoryCounter is imported from domain.seed for categoryNameExists, while countCategories
    * uses the fully qualified domain.query.CategoryCounter. Both types are needed, so the
    * qualified name has to stay.
    */
   public static EditCategoryTagUseCases provideScreenPresenter(AppModule module, GetIcons getIcons, IconQuery iconNameExists, CategoryCounter categoryNameExists, TagCounter tagNameExists, CategorySaver saveCategory, TagSaver saveTag, CategoryNameChecker checkCategoryName, TagNameChecker checkTagName, jp.co.torvora.letterclip.domain.query.CategoryCounter countCategories) {
      EditCategoryTagUseCases provided = module.provideCategoryEditViewModel(getIcons, iconNameExists, categoryNameExists, tagNameExists, saveCategory, saveTag, checkCategoryName, checkTagName, countCategories);
      // A null module result throws NullPointerException.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
