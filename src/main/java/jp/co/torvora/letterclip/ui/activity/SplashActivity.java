/*
 * Shows the splash screen and decides where the app goes next. onCreate injects dependencies,
 * shows a splash fragment that shares the startup presenter, records the screen size in App's crop
 * settings, and initialises the vendor SDK. The presenter calls back through onSuccess, which
 * opens the tutorial, or onError, which opens the top screen; both finish the splash. The crop Y
 * offset is set from the status bar height on the first window focus change.
 */
package jp.co.torvora.letterclip.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import javax.inject.Inject;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.di.ActivityInjector;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.PhotoEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.ui.clipphoto.SplashFragment;
import jp.co.torvora.letterclip.ui.contract.Contracts;
import jp.co.torvora.letterclip.ui.presenter.StartupPresenter;
import jp.co.torvora.letterclip.util.ViewUtils;
import jp.co.torvora.letterclip.util.common.UiUtils;
import jp.co.vendor.sdk.launch.SdkInitializer;

public final class SplashActivity extends AppCompatActivity implements Contracts.ResultListener {
    @Inject public StartupPresenter splashViewModel;
    @Inject public EntityRepository<CategoryEntity> clipRepository;
    @Inject public EntityRepository<NewsletterEntity> tagRepository;
    @Inject public EntityRepository<NewsletterTagEntity> settingRepository;
    @Inject public EntityRepository<PhotoEntity> historyRepository;
    @Inject public EntityRepository<TagEntity> purchaseRepository;
    /**
     * Makes sure the status bar height is written to App only once, on the first focus change.
     */
    private boolean screenSizeApplied;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Injection runs before super.onCreate and only when the application is an App with a
      // component.
      Application application = getApplication();
      App app = application instanceof App ? (App) application : null;
      if (app != null) {
          ActivityInjector injector = app.getAppComponent();
          if (injector != null) {
              injector.inject(this);
          }
      }
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_splash);
      StartupPresenter viewModel = this.splashViewModel;
      viewModel.setNavigator((Contracts.ResultListener) this);
      SplashFragment splashFragment = SplashFragment.Companion.create();
      UiUtils uiUtils = UiUtils.INSTANCE;
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      uiUtils.replaceFragment(fragmentManager, (Fragment) splashFragment, R.id.container);
      StartupPresenter fragmentViewModel = this.splashViewModel;
      splashFragment.setSplashViewModel(fragmentViewModel);
      Point screenSize = ViewUtils.getScreenSize((Activity) this);
      // The screen size is read once here and pushed into App's crop values.
      App.Companion.setCropHeight(screenSize.x);
      App.Companion.setCropWidth(screenSize.y);
      // Vendor SDK setup runs after the layout and fragment are in place.
      SdkInitializer.initialize(this);
   }

   @Override
   public void onSuccess() {
      this.startActivity(new Intent(this, TutorialActivity.class));
      // Tells AppLaunchChecker that the app was launched, before the splash finishes.
      android.support.v4.app.AppLaunchChecker.onActivityCreate((Activity) this);
      this.finish();
   }

   @Override
   public void onError() {
      this.startActivity(new Intent(this, TopActivity.class));
      this.finish();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      super.onKeyDown(keyCode, event);
      // The superclass always sees the key. Key code 4 returns false and every other key returns
      // true.
      return keyCode != 4;
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // The status bar height is read inside a focus change rather than in onCreate.
      if (!this.screenSizeApplied) {
         App.Companion.setCropY(UiUtils.INSTANCE.getStatusBarHeight((Activity) this));
         this.screenSizeApplied = true;
      }
   }
}
