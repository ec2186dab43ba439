/*
 * Exposes the Context held by an ApplicationContextHolder, throwing NullPointerException through
 * Dagger's Preconditions when the holder returns null.
 */
package jp.co.torvora.letterclip.di2;

import android.content.Context;
import dagger.internal.Preconditions;

public final class AppContextProviderModule {
   public static Context provideContext(ApplicationContextHolder holder) {
      Context provided = holder.getContext();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
