/*
 * Static setters that assign a NewsletterPresenter and two EntityRepository instances to
 * TagSearchActivity's fields by plain assignment. clipRepository receives the NewsletterEntity
 * repository and tagRepository the CategoryEntity one, and the presenter goes to
 * tagSearchViewModel. No call order is required, since each setter touches only its own field.
 */
package jp.co.torvora.letterclip.ui.activity;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.ui.presenter.NewsletterPresenter;

public final class TagSearchActivityInjector {
    public static void injectClipRepository(TagSearchActivity instance, EntityRepository<NewsletterEntity> repository) {
        instance.clipRepository = repository;
    }

    public static void injectViewModel(TagSearchActivity instance, NewsletterPresenter viewModel) {
        instance.tagSearchViewModel = viewModel;
    }

    public static void injectTagRepository(TagSearchActivity instance, EntityRepository<CategoryEntity> repository) {
        instance.tagRepository = repository;
    }
}
