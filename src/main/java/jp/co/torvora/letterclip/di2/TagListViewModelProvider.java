/*
 * Static helper that passes an OcrUtil to AppModule and returns the ClipPhotoUseCases built from
 * it, throwing NullPointerException if the module returns null.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.ocrresult.OcrUtil;
import jp.co.torvora.letterclip.ui.usecase.ClipPhotoUseCases;

public final class TagListViewModelProvider {
  public static ClipPhotoUseCases provideCameraViewModel(AppModule module, OcrUtil cameraOcrUtil) {
    return Preconditions.checkNotNull(
        module.provideCameraViewModel(cameraOcrUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
