/*
 * Wraps an Initializer into SplashUseCases through AppModule.provideInitViewModel and throws
 * NullPointerException if the module returns null.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.domain.seed.Initializer;
import jp.co.torvora.letterclip.ui.usecase.SplashUseCases;

public final class ProvideSettingsPresenterFactory {
   public static SplashUseCases provideSettingsPresenter(AppModule module, Initializer initAppData) {
      SplashUseCases provided = module.provideInitViewModel(initAppData);
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
