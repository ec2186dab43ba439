/*
 * Static helper that asks DatabaseModule to wrap the newsletter Repository into an
 * EntityRepository and returns it, throwing NullPointerException with the message shown when the
 * module gives null.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.repository.Repository;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class NewsletterRepositoryProvider {
  public static EntityRepository<NewsletterEntity> provideNewsletterRepository(DatabaseModule module,
      Repository<NewsletterEntity> newsletterTableManipulation) {
    return Preconditions.checkNotNull(
        module.provideNewsletterRepository(newsletterTableManipulation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
