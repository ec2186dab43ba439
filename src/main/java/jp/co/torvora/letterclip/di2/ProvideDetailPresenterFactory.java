/*
 * Turns an OcrResultReader into TextReaderUseCases through AppModule.provideOcrViewModel, throwing
 * NullPointerException if the module returns null.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.ocrresult.OcrResultReader;
import jp.co.torvora.letterclip.ui.usecase.TextReaderUseCases;

public final class ProvideDetailPresenterFactory {
   public static TextReaderUseCases provideDetailPresenter(AppModule module, OcrResultReader detector) {
      TextReaderUseCases provided = module.provideOcrViewModel(detector);
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
