/*
 * Static setters that store a PhotoEditPresenter and four EntityRepository instances in
 * ClipEditActivity's fields, one plain assignment each, so a repeated call replaces the earlier
 * value. The field names pair with the entity types as follows: tagRepository holds the
 * CategoryEntity repository, categoryRepository the NewsletterEntity one, clipRepository the
 * NewsletterTagEntity one and letterRepository the TagEntity one. No order between the calls is
 * required.
 */
package jp.co.torvora.letterclip.ui.activity;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.ui.presenter.PhotoEditPresenter;

public final class ClipEditActivityInjector {
    public static void injectTagRepository(ClipEditActivity instance, EntityRepository<CategoryEntity> repository) {
        instance.tagRepository = repository;
    }

    public static void injectClipEditViewModel(ClipEditActivity instance, PhotoEditPresenter viewModel) {
        instance.clipEditViewModel = viewModel;
    }

    public static void injectCategoryRepository(ClipEditActivity instance, EntityRepository<NewsletterEntity> repository) {
        instance.categoryRepository = repository;
    }

    public static void injectClipRepository(ClipEditActivity instance, EntityRepository<NewsletterTagEntity> repository) {
        instance.clipRepository = repository;
    }

    public static void injectLetterRepository(ClipEditActivity instance, EntityRepository<TagEntity> repository) {
        instance.letterRepository = repository;
    }
}
