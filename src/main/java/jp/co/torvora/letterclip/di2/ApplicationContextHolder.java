/*
 * Wraps the Application passed at construction and hands it out as a plain Context; the reference
 * cannot change once set.
 */
package jp.co.torvora.letterclip.di2;

import android.app.Application;
import android.content.Context;

public final class ApplicationContextHolder {
   private final Application appContext;

   public ApplicationContextHolder(Application appContext) {
      this.appContext = appContext;
   }

   public final Context getContext() {
      return this.appContext;
   }
}
