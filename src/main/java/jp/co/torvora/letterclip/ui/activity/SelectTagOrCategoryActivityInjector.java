/*
 * Static setters that assign a TagPresenter and two EntityRepository instances to
 * SelectTagOrCategoryActivity's fields, one assignment per call. The fields named tagsLiveData and
 * categoriesLiveData hold repositories, the CategoryEntity one and the TagEntity one respectively.
 */
package jp.co.torvora.letterclip.ui.activity;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.ui.presenter.TagPresenter;

public final class SelectTagOrCategoryActivityInjector {
    public static void injectTagsLiveData(SelectTagOrCategoryActivity instance, EntityRepository<CategoryEntity> repository) {
        instance.tagsLiveData = repository;
    }

    public static void injectViewModel(SelectTagOrCategoryActivity instance, TagPresenter viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectCategoriesLiveData(SelectTagOrCategoryActivity instance, EntityRepository<TagEntity> repository) {
        instance.categoriesLiveData = repository;
    }
}
