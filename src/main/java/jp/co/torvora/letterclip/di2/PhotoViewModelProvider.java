/*
 * Static helper that passes the newsletters-with-tags getter to AppModule and returns the
 * ClipPreviewUseCases it builds, throwing NullPointerException on a null result.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.newsletter.GetNewslettersWithTags;
import jp.co.torvora.letterclip.ui.usecase.ClipPreviewUseCases;

public final class PhotoViewModelProvider {
  public static ClipPreviewUseCases provideNewsletterDetailViewModel(AppModule module,
      GetNewslettersWithTags newslettersGetter) {
    return Preconditions.checkNotNull(
        module.provideNewsletterDetailViewModel(newslettersGetter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
