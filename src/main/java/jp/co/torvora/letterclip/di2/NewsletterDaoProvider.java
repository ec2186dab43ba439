/*
 * Static helper that returns the TemplateDao DatabaseModule takes from the given AppDatabase, or
 * throws NullPointerException if it is null.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.AppDatabase;
import jp.co.torvora.letterclip.data.db.dao.TemplateDao;

public final class NewsletterDaoProvider {
  public static TemplateDao provideNewsletterDao(DatabaseModule module, AppDatabase database) {
    return Preconditions.checkNotNull(
        module.provideNewsletterDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
