/*
 * Static helper that hands a concrete NewsletterTagRepository to DatabaseModule and returns the
 * EntityRepository for newsletter-tag links built around it, throwing NullPointerException if the
 * module returns null.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.repository.NewsletterTagRepository;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;

public final class NewsletterTagRepositoryProvider {
  public static EntityRepository<NewsletterTagEntity> provideNewsletterTagRepository(DatabaseModule module,
      NewsletterTagRepository newsletterTagTableManipulation) {
    return Preconditions.checkNotNull(
        module.provideNewsletterTagRepository(newsletterTagTableManipulation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
