/*
 * Creates SearchNewsletters through AppModule.provideGetNewsletterInfosByTitleOrMemo from the
 * newsletter and icon repositories; no tag repository is involved.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.newsletter.SearchNewsletters;

public final class ProvideLetterCounterFactory {
   public static SearchNewsletters provideLetterCounter(AppModule module, EntityRepository<NewsletterEntity> newsletterRepository, EntityRepository<IconEntity> iconRepository) {
      SearchNewsletters provided = module.provideGetNewsletterInfosByTitleOrMemo(newsletterRepository, iconRepository);
      // A null from the module throws NullPointerException with the message below, so this factory
      // never returns null.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }
}
