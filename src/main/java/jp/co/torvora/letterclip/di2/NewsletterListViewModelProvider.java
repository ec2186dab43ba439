/*
 * Static helper that collects ten domain use cases and passes them to AppModule, which bundles
 * them into a ClipEditUseCases. It returns that bundle after a null check that throws
 * NullPointerException with the message shown.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.seed.CategoryCounter;
import jp.co.torvora.letterclip.domain.seed.NewsletterSaver;
import jp.co.torvora.letterclip.domain.seed.TagCounter;
import jp.co.torvora.letterclip.domain.newsletter.GetCategories;
import jp.co.torvora.letterclip.domain.newsletter.GetNewslettersWithTags;
import jp.co.torvora.letterclip.domain.newsletter.TagQuery;
import jp.co.torvora.letterclip.domain.store.NewsletterTagSaver;
import jp.co.torvora.letterclip.domain.query.TagNameChecker;
import jp.co.torvora.letterclip.domain.ocrresult.OcrResultReader;
import jp.co.torvora.letterclip.ui.usecase.ClipEditUseCases;

public final class NewsletterListViewModelProvider {
  /**
   * Two different TagCounter types arrive here. The one from domain.seed is passed second and the
   * one from domain.query ninth, and the fully qualified name on the ninth parameter keeps them
   * apart.
   */
  public static ClipEditUseCases provideNewsletterEditViewModel(AppModule module,
      CategoryCounter categoryCounter,
      TagCounter tagCounter,
      NewsletterSaver newsletterSaver,
      TagQuery tagQuery,
      GetCategories categoriesGetter,
      GetNewslettersWithTags newslettersGetter,
      NewsletterTagSaver newsletterTagSaver,
      OcrResultReader ocrResultReader,
      jp.co.torvora.letterclip.domain.query.TagCounter queryTagCounter,
      TagNameChecker tagNameChecker) {
    return Preconditions.checkNotNull(module.provideNewsletterEditViewModel(categoryCounter, tagCounter, newsletterSaver, tagQuery, categoriesGetter, newslettersGetter, newsletterTagSaver, ocrResultReader, queryTagCounter, tagNameChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
