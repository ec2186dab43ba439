/*
 * Static helper that asks DatabaseModule for the AppDatabase and throws NullPointerException with
 * the given message when the module returns null.
 */
package jp.co.torvora.letterclip.di2;

import android.content.Context;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.AppDatabase;

public final class AppDatabaseProvider {
  public static AppDatabase provideAppDatabase(DatabaseModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
