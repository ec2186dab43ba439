/*
 * Static helper that returns the RoomDatabase from DatabaseModule, which is the same cached
 * AppDatabase instance, or throws NullPointerException if it is null.
 */
package jp.co.torvora.letterclip.di2;

import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import dagger.internal.Preconditions;

public final class RoomDatabaseProvider {
  public static RoomDatabase provideRoomDatabase(DatabaseModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideRoomDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
