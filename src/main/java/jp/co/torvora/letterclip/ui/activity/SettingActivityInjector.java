/*
 * Static setters that assign a SettingsPresenter and three EntityRepository instances to
 * SettingActivity's fields, each by a single assignment that replaces any earlier value. By type,
 * clipRepository takes the CategoryEntity repository, tagRepository the NewsletterTagEntity one
 * and settingRepository the TagEntity one, and the presenter goes to settingViewModel.
 */
package jp.co.torvora.letterclip.ui.activity;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.ui.presenter.SettingsPresenter;

public final class SettingActivityInjector {
    public static void injectClipRepository(SettingActivity instance, EntityRepository<CategoryEntity> repository) {
        instance.clipRepository = repository;
    }

    public static void injectViewModel(SettingActivity instance, SettingsPresenter viewModel) {
        instance.settingViewModel = viewModel;
    }

    public static void injectTagRepository(SettingActivity instance, EntityRepository<NewsletterTagEntity> repository) {
        instance.tagRepository = repository;
    }

    public static void injectSettingRepository(SettingActivity instance, EntityRepository<TagEntity> repository) {
        instance.settingRepository = repository;
    }
}
