/*
 * Static setters that assign a StartupPresenter and five EntityRepository instances to
 * SplashActivity's fields, each by one assignment with no check, so a null argument is stored as
 * is and a repeated call replaces the value. The pairings by entity type are clipRepository with
 * CategoryEntity, tagRepository with NewsletterEntity, settingRepository with NewsletterTagEntity,
 * historyRepository with PhotoEntity and purchaseRepository with TagEntity, and the presenter goes
 * to splashViewModel.
 */
package jp.co.torvora.letterclip.ui.activity;

import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.ui.presenter.StartupPresenter;

public final class SplashActivityInjector {
    public static void injectClipRepository(SplashActivity instance, EntityRepository<CategoryEntity> repository) {
        instance.clipRepository = repository;
    }

    public static void injectViewModel(SplashActivity instance, StartupPresenter viewModel) {
        instance.splashViewModel = viewModel;
    }

    public static void injectTagRepository(SplashActivity instance, EntityRepository<NewsletterEntity> repository) {
        instance.tagRepository = repository;
    }

    public static void injectSettingRepository(SplashActivity instance, EntityRepository<NewsletterTagEntity> repository) {
        instance.settingRepository = repository;
    }

    public static void injectHistoryRepository(SplashActivity instance, EntityRepository<PhotoEntity> repository) {
        instance.historyRepository = repository;
    }

    public static void injectPurchaseRepository(SplashActivity instance, EntityRepository<TagEntity> repository) {
        instance.purchaseRepository = repository;
    }
}
