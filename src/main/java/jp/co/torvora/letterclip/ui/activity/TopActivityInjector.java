/*
 * Static setters that fill TopActivity's three public fields: newsletterRepository with the
 * NewsletterEntity repository, categoryRepository with the CategoryEntity one and topViewModel
 * with the NewsletterPresenter2. topViewModel must be non-null by the time TopActivity.onCreate
 * checks it, or that check throws.
 */
package jp.co.torvora.letterclip.ui.activity;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.ui.presenter.NewsletterPresenter2;

public final class TopActivityInjector {
    public static void injectNewsletterRepository(TopActivity instance, EntityRepository<NewsletterEntity> repository) {
        instance.newsletterRepository = repository;
    }

    public static void injectViewModel(TopActivity instance, NewsletterPresenter2 viewModel) {
        instance.topViewModel = viewModel;
    }

    public static void injectCategoryRepository(TopActivity instance, EntityRepository<CategoryEntity> repository) {
        instance.categoryRepository = repository;
    }
}
