/*
 * Static helper that builds a CategoryNewsletterRemover from the category and newsletter
 * EntityRepositories through AppModule. The result is checked, so a null from the module shows up
 * at once as NullPointerException rather than at the first use.
 */
package jp.co.torvora.letterclip.di2;

import dagger.internal.Preconditions;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.domain.update.CategoryNewsletterRemover;

public final class GetNewsletterUseCaseProvider {
  public static CategoryNewsletterRemover provideDeleteCategoriesByIdList(AppModule module,
      EntityRepository<CategoryEntity> categoryRepository,
      EntityRepository<NewsletterEntity> newsletterRepository) {
    return Preconditions.checkNotNull(
        module.provideDeleteCategoriesByIdList(categoryRepository, newsletterRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
