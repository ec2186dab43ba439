/*
 * Static setters that assign a CategoryPresenter and three EntityRepository instances to
 * EditNewTagOrCategoryActivity's fields, each by a single assignment that replaces any earlier
 * value. By entity type, categoryStore holds the CategoryEntity repository, tagStore the TagEntity
 * one and itemStore the IconEntity one, while the presenter goes to viewModel.
 */
package jp.co.torvora.letterclip.ui.activity;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.IconEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.ui.presenter.CategoryPresenter;

public final class EditNewTagOrCategoryActivityInjector {
    public static void injectCategoryStore(EditNewTagOrCategoryActivity instance, EntityRepository<CategoryEntity> store) {
        instance.categoryStore = store;
    }

    public static void injectViewModel(EditNewTagOrCategoryActivity instance, CategoryPresenter viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectTagStore(EditNewTagOrCategoryActivity instance, EntityRepository<TagEntity> store) {
        instance.tagStore = store;
    }

    public static void injectItemStore(EditNewTagOrCategoryActivity instance, EntityRepository<IconEntity> store) {
        instance.itemStore = store;
    }
}
