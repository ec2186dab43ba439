/*
 * Gets the OcrRecognizer from AppModule.provideOcrJniManager, which takes no inputs, and throws
 * NullPointerException if it returns null.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.ocr.OcrRecognizer;

public final class ProvideOcrEngineFactory {
   public static OcrRecognizer provideOcrEngine(AppModule module) {
      OcrRecognizer provided = module.provideOcrJniManager();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
