/*
 * Builds the OcrResultReader that the TextReaderUseCases factory consumes, placing it between the
 * OcrRecognizer and those use cases.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.ocr.OcrRecognizer;
import jp.co.torvora.letterclip.domain.ocrresult.OcrResultReader;

public final class ProvideDetectorUseCaseFactory {
   /**
    * Delegates to provideOcrResultReader with the OcrRecognizer unchanged.
    */
   public static OcrResultReader provideDetectorUseCase(AppModule module, OcrRecognizer recognizeTextSync) {
      OcrResultReader provided = module.provideOcrResultReader(recognizeTextSync);
      // A null result throws NullPointerException instead of being returned.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
