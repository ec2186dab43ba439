/*
 * Obtains an OcrUtil from AppModule.provideUseCamera, which takes no inputs, and throws
 * NullPointerException on a null result.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.ocrresult.OcrUtil;

public final class ProvideDomainSettingsFactory {
   public static OcrUtil provideDomainSettings(AppModule module) {
      OcrUtil provided = module.provideUseCamera();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
