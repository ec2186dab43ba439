/*
 * Assembles TagSearchUseCases by handing twelve collaborators, in the order received, to
 * AppModule.provideNewsletterListViewModel and returning the result once it is confirmed non-null.
 * Its inputs are the query objects that the other factories in this package build, such as
 * SearchNewsletters and SearchNewslettersByTags, along with NewsletterDeps and
 * NewsletterRepositories.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.update.NewsletterDeps;
import jp.co.torvora.letterclip.domain.update.NewsletterRepositories;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.GetCategoryOptions;
import jp.co.torvora.letterclip.domain.newsletter.GetNewsletterDetails;
import jp.co.torvora.letterclip.domain.newsletter.GetNewslettersByCategory;
import jp.co.torvora.letterclip.domain.newsletter.GetTags;
import jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundle;
import jp.co.torvora.letterclip.domain.newsletter.NewsletterRepositoryBundleAlt;
import jp.co.torvora.letterclip.domain.newsletter.SearchNewsletters;
import jp.co.torvora.letterclip.domain.newsletter.SearchNewslettersByTags;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.ui.usecase.TagSearchUseCases;

public final class ProvideEditPresenterFactory {
   /**
    * Compared with the TopUseCases factory, this one adds GetTags and both search types, and takes
    * a NewsletterRepositories in place of DeleteNewsletterPhotos and NewsletterDeleter. When
    * changing either factory, keep its argument list aligned with its own module method.
    */
   public static TagSearchUseCases provideEditPresenter(AppModule module, TagQuery getTag, GetCategories getCategories, GetCategoryOptions getCategoryOptions, GetNewsletterDetails getAllNewsletterInfos, GetTags getTags, NewsletterRepositoryBundleAlt getNewsletterInfosByTags, GetNewslettersByCategory getNewsletterInfosByCategory, NewsletterRepositoryBundle getNewsletterInfosByTagOrMemo, SearchNewslettersByTags getNewsletterInfosByTitleOrMemoAndTagIds, SearchNewsletters getNewsletterInfosByTitleOrMemo, NewsletterDeps saveNewsletterDependencies, NewsletterRepositories deleteNewsletterOrTagDependencies) {
      TagSearchUseCases provided = module.provideNewsletterListViewModel(getTag, getCategories, getCategoryOptions, getAllNewsletterInfos, getTags, getNewsletterInfosByTags, getNewsletterInfosByCategory, getNewsletterInfosByTagOrMemo, getNewsletterInfosByTitleOrMemoAndTagIds, getNewsletterInfosByTitleOrMemo, saveNewsletterDependencies, deleteNewsletterOrTagDependencies);
      // A null from the module throws NullPointerException with this message.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
