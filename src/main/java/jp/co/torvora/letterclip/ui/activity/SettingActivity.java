/*
 * Hosts the settings screen and handles buying the in-app product that removes ads. onCreate
 * injects dependencies, binds the billing service, builds the settings fragment, toolbar and
 * banner ad, and registers this activity as the presenter's navigator. The service arrives later
 * through billingConnection and is kept in billingService, which startPurchase reads. A buy intent
 * launched with request code 1001 comes back in onActivityResult. A completed or already-owned
 * purchase stores the purchase preference and relaunches this activity. Leaving by back or the
 * home button opens TopActivity.
 */
package jp.co.torvora.letterclip.ui.activity;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import javax.inject.Inject;

import log.debug.Logger;
import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ResourceIds.ViewIds;
import jp.co.torvora.letterclip.constants.AppConstants.PreferenceKeys;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterTagEntity;
import jp.co.torvora.letterclip.data.db.model.entity.TagEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.di.ActivityInjector;
import jp.co.torvora.letterclip.ui.clipphoto.SettingFragment;
import jp.co.torvora.letterclip.ui.contract.Contracts;
import jp.co.torvora.letterclip.ui.presenter.SettingsPresenter;
import jp.co.torvora.letterclip.util.common.AdHelper;
import jp.co.torvora.letterclip.util.common.FlagHolder;
import jp.co.torvora.letterclip.util.common.PreferenceHelper;
import jp.co.torvora.letterclip.util.common.ToastUtils;
import jp.co.torvora.letterclip.util.common.UiUtils;

public final class SettingActivity extends AppCompatActivity implements Contracts.TagMarker {
   @Inject public SettingsPresenter settingViewModel;
   @Inject public EntityRepository<CategoryEntity> clipRepository;
   @Inject public EntityRepository<NewsletterTagEntity> tagRepository;
   @Inject public EntityRepository<TagEntity> settingRepository;
   /**
    * Lazily created map from view id to view, filled by findCachedView.
    */
   private HashMap viewCache;
   /**
    * Stays null until billingConnection reports a connection, and is set back to null on
    * disconnect.
    */
   private IInAppBillingService billingService;

   /**
    * Receives the result of bindBillingService asynchronously and keeps billingService in step
    * with the connection state.
    */
   private ServiceConnection billingConnection = new ServiceConnection() {
      @Override
      public void onServiceDisconnected(ComponentName name) {
         setBillingService((IInAppBillingService) null);
      }

      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {
         // asInterface wraps the raw binder in the billing AIDL interface so startPurchase can
         // call it directly.
         IInAppBillingService it = IInAppBillingService.Stub.asInterface(service);
         setBillingService(it);
      }
   };

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Injection is skipped when the application is not an App or has no component. It runs
      // before super.onCreate, so the fields are already set when the steps below read them.
      Application application = getApplication();
      App app = application instanceof App ? (App) application : null;
      if (app != null) {
         ActivityInjector injector = app.getAppComponent();
         if (injector != null) {
            injector.inject(this);
         }
      }
      super.onCreate(savedInstanceState);
      // Only starts the bind; billingService is filled in later by billingConnection, not by this
      // call.
      this.bindBillingService();
      this.setContentView(R.layout.activity_setting);
      SettingsPresenter viewModel = this.settingViewModel;
      viewModel.setNavigator((Contracts.TagMarker) this);
      this.setupSettingFragment();
      this.setupAdView();
   }

   private final void setupSettingFragment() {
      SettingFragment settingFragment = SettingFragment.Factory.newInstance();
      UiUtils uiUtils = UiUtils.INSTANCE;
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      // The fragment is placed into the container first and then given the same presenter instance
      // this activity navigates for.
      uiUtils.replaceFragment(fragmentManager, (Fragment) settingFragment, R.id.container);
      SettingsPresenter viewModel = this.settingViewModel;
      settingFragment.setMSettingViewModel(viewModel);
   }

   private final void setupAdView() {
      // The toolbar is set up here, so it is ready before the banner ad is requested.
      this.setupToolbar();
      AdHelper adHelper = AdHelper.INSTANCE;
      AdView adView = (AdView) this.findCachedView(ViewIds.ad_setting_view);
      adHelper.showBannerAd(adView);
   }

   private final void setupToolbar() {
      this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      Resources resources = this.getResources();
      Drawable drawable = resources.getDrawable(R.drawable.btn_back);
      if (actionBar != null) {
         actionBar.setHomeAsUpIndicator(drawable);
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayShowHomeEnabled(true);
         actionBar.setDisplayShowTitleEnabled(false);
         // The title is set only when an action bar exists.
         TextView titleView = (TextView) this.findCachedView(ViewIds.toolbar_title);
         String title = this.getResources().getString(R.string.activity_setting_toolbar_title1);
         titleView.setText(title);
      }
   }

   private final void bindBillingService() {
      Intent i = new Intent("com.android.vending.billing.InAppBillingService.BIND");
      i.setPackage("com.android.vending");
      // The connection is released in onDestroy with the same billingConnection object.
      this.bindService(i, this.billingConnection, 1);
   }

   public final void setBillingService(IInAppBillingService service) {
      this.billingService = service;
   }

   // Caches views looked up by id.
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(Integer.valueOf(viewId));
      // A lookup that returned null is stored as null, so the next call finds nothing in the map
      // and searches the layout again.
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   /**
    * Called by the home button and by back. The flags set on the intent decide how TopActivity
    * relates to activities already on the stack.
    */
   public void openTopActivity() {
      Intent intent = new Intent(App.Companion.getInstance(), TopActivity.class);
      intent.setFlags(67108864);
      this.startActivity(intent);
   }

   /**
    * Retrying runs the whole flow again, including the sku choice.
    */
   public final void retryPurchase() {
      this.startPurchase();
   }

   public final void startPurchase() {
      try {
         // When FlagHolder.clearFlag() returns true, the test sku is requested instead of the
         // ad-removal product.
         String sku = FlagHolder.INSTANCE.clearFlag() ? "android.test.purchased" : "ad_delete";
         IInAppBillingService service = this.billingService;
         Bundle buyIntentBundle = service.getBuyIntent(3, this.getPackageName(), sku, "inapp", "hoge");
         int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
         // Only codes 0, 1, 3 and 7 are handled; any other response code leaves the screen
         // unchanged with no message.
         switch (responseCode) {
         case 0:
            PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
            // Request code 1001 is the value onActivityResult checks to recognise this purchase
            // flow.
            this.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
            break;
         case 1:
            Logger.log("購入がキャンセルされた");
            return;
         case 7:
            // Code 7 is treated as already owned. The purchase flag is stored, a toast is shown,
            // and the activity relaunches itself and finishes so the settings screen is rebuilt.
            PreferenceHelper.INSTANCE.setBooleanPref(App.Companion.getInstance(), PreferenceKeys.INSTANCE.getPurchaseKey(), true);
            ToastUtils purchasedToast = ToastUtils.INSTANCE;
            String purchasedMessage = this.getResources().getString(R.string.toast_already_purchased);
            purchasedToast.showShortToast(purchasedMessage, App.Companion.getInstance());
            this.startActivity(new Intent(this, SettingActivity.class));
            this.finish();
            break;
         case 3:
            ToastUtils accountToast = ToastUtils.INSTANCE;
            String accountMessage = this.getResources().getString(R.string.toast_must_connect_google_play_account);
            accountToast.showShortToast(accountMessage, App.Companion.getInstance());
            break;
         }
      } catch (Exception e) {
         e.printStackTrace();
         ToastUtils toastUtils = ToastUtils.INSTANCE;
         String message = this.getResources().getString(R.string.toast_purchase_failed);
         toastUtils.showShortToast(message, App.Companion.getInstance());
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // 1001 is the request code used when starting the purchase flow.
      if (requestCode == 1001) {
         try {
            // Only result code -1 counts as a completed purchase. Any other code shows the cancel
            // toast and logs the result code.
            if (resultCode == -1) {
               PreferenceHelper.INSTANCE.setBooleanPref(App.Companion.getInstance(), PreferenceKeys.INSTANCE.getPurchaseKey(), true);
               // This is the same relaunch as the already-owned case, so both paths leave a fresh
               // settings screen.
               this.startActivity(new Intent(this, SettingActivity.class));
               this.finish();
            } else {
               ToastUtils toastUtils = ToastUtils.INSTANCE;
               String message = this.getResources().getString(R.string.toast_purchase_cancel);
               toastUtils.showShortToast(message, App.Companion.getInstance());
               Logger.log("課金に失敗した(またはダイアログ外タッチによりキャンセル). ResultCode : " + resultCode);
               Logger.log("本番購入の場合は当該バージョンのapkがGoogle playへ未アップロードの場合このエラーが起きます。");
            }
         } catch (Exception e) {
            e.printStackTrace();
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            String message = this.getResources().getString(R.string.toast_purchase_failed);
            toastUtils.showShortToast(message, App.Companion.getInstance());
         }
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.toolbar_menu_setting, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Any non-null item is reported as handled, even when it is not the home button. Only a null
      // item reaches the superclass.
      if (item != null) {
         if (item.getItemId() == android.R.id.home) {
            this.openTopActivity();
         }
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onBackPressed() {
      // The superclass finishes this activity first, and TopActivity is then started on top of the
      // stack.
      super.onBackPressed();
      this.openTopActivity();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // This unbinds the connection made in bindBillingService during onCreate.
      if (this.billingConnection != null) {
         this.unbindService(this.billingConnection);
      }
   }
}
