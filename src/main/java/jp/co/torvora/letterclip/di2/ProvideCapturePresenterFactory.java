/*
 * Builds a TopUseCases by passing ten collaborators, unchanged and in the order received, to
 * AppModule.provideNewsletterManageViewModel, and returns the result only if it is non-null.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.update.NewsletterDeleter;
import jp.co.torvora.letterclip.domain.update.NewsletterDeps;
import jp.co.torvora.letterclip.domain.newsletter.DeleteNewsletterPhotos;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions;
import jp.co.torvora.letterclip.domain.newsletter.GetNewsletterDetails;
import jp.co.torvora.letterclip.domain.newsletter.GetNewslettersByCategory;
import jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundle;
import jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundleAlt;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.ui.usecase.TopUseCases;

public final class ProvideCapturePresenterFactory {
   /**
    * Each of the ten parameters here has a different type. The module method takes them by
    * position, so any parameter added or removed must be changed in both signatures together.
    */
   public static TopUseCases provideCapturePresenter(AppModule module, TagQuery getTag, GetCategories getCategories, GetCategoryOptions getCategoryOptions, GetNewsletterDetails getAllNewsletterInfos, DeleteNewsletterPhotos deletePhotos, NewsletterRepositoryBundleAlt getNewsletterInfosByTags, GetNewslettersByCategory getNewsletterInfosByCategory, NewsletterRepositoryBundle getNewsletterInfosByTagOrMemo, NewsletterDeps saveNewsletterDependencies, NewsletterDeleter deleteNewsletter) {
      TopUseCases provided = module.provideNewsletterManageViewModel(getTag, getCategories, getCategoryOptions, getAllNewsletterInfos, deletePhotos, getNewsletterInfosByTags, getNewsletterInfosByCategory, getNewsletterInfosByTagOrMemo, saveNewsletterDependencies, deleteNewsletter);
      // Preconditions.checkNotNull returns the value unchanged when it is non-null and otherwise
      // throws NullPointerException with this message, so a null from the module fails here
      // instead of reaching the caller.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
