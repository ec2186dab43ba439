/*
 * Runs the app's top screen. onCreate injects fields, sets the layout, toolbar, banner ad and two
 * touch-driven icons, registers this activity as the NewsletterPresenter2's navigator, then hosts
 * a TopFragment that gets the same presenter. Through the SelectionListener contract, a selection
 * opens ClipPreviewActivity with the serialized clip, a refresh opens ClipPhotoActivity and a
 * cancel restarts this screen. A boolean intent extra read in onCreate decides whether an
 * interstitial ad is loaded and whether onResume may show the rate dialog and post a delayed ad,
 * which onPause cancels.
 */
package jp.co.torvora.letterclip.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.Serializable;
import java.util.HashMap;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ResourceIds;
import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.data.db.model.entity.CategoryEntity;
import jp.co.torvora.letterclip.data.db.model.entity.NewsletterEntity;
import jp.co.torvora.letterclip.data.repository.EntityRepository;
import jp.co.torvora.letterclip.di.ActivityInjector;
import jp.co.torvora.letterclip.ui.clipphoto.TopFragment;
import jp.co.torvora.letterclip.ui.contract.Contracts;
import jp.co.torvora.letterclip.ui.presenter.NewsletterPresenter2;
import jp.co.torvora.letterclip.ui.usecase.SerializedLetterClipData;
import jp.co.torvora.letterclip.util.common.AdHelper;
import jp.co.torvora.letterclip.util.common.AdsInitializer;
import jp.co.torvora.letterclip.util.common.PreferenceHelper;
import jp.co.torvora.letterclip.util.common.UiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TopActivity extends AppCompatActivity implements Contracts.SelectionListener {

    /**
     * These three fields are public so that TopActivityInjector can assign them, and they are
     * filled during onCreate's inject step.
     */
    public EntityRepository<NewsletterEntity> newsletterRepository;
    public EntityRepository<CategoryEntity> categoryRepository;
    public NewsletterPresenter2 topViewModel;

    /**
     * Read once in onCreate from the clip-edit intent extra, defaulting to false. When true, it
     * gates loading the interstitial in onCreate and the rate dialog, delayed ad and launch-count
     * increment on every resume.
     */
    private boolean showInterstitialOnStart;
    /**
     * Created only by setupInterstitialAd, so it stays null unless showInterstitialOnStart is
     * true, and showInterstitialAd throws if called while it is null.
     */
    private InterstitialAd interstitialAd;
    private TopFragment topFragment;
    /**
     * Constructed along with the activity on the main thread, so its callbacks run there; onPause
     * drops everything pending on it.
     */
    private final Handler interstitialHandler = new Handler();
    private HashMap viewCache;

    /**
     * Marks the tag-search icon selected on ACTION_DOWN (0) and, on ACTION_UP (1), clears it and
     * opens TagSearchActivity; other actions change nothing. Returning true consumes every event,
     * which keeps the up event arriving after the down.
     */
    private final View.OnTouchListener onTagSearchTouchListener = (View.OnTouchListener) new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            Intrinsics.checkExpressionValueIsNotNull(motionEvent, "motionEvent");
            switch (motionEvent.getAction()) {
                case 0: {
                    ImageView imageView = (ImageView) TopActivity.this.findCachedView(ResourceIds.ViewIds.go_to_tag_search);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "go_to_tag_search");
                    imageView.setSelected(true);
                    break;
                }
                case 1: {
                    ImageView imageView = (ImageView) TopActivity.this.findCachedView(ResourceIds.ViewIds.go_to_tag_search);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "go_to_tag_search");
                    imageView.setSelected(false);
                    TopActivity.this.openTagSearchActivity();
                    break;
                }
            }
            return true;
        }
    };

    /**
     * Same press-and-release pattern as the tag-search listener, applied to the settings icon and
     * opening SettingActivity on release.
     */
    private final View.OnTouchListener onSettingTouchListener = (View.OnTouchListener) new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            Intrinsics.checkExpressionValueIsNotNull(motionEvent, "motionEvent");
            switch (motionEvent.getAction()) {
                case 0: {
                    ImageView imageView = (ImageView) TopActivity.this.findCachedView(ResourceIds.ViewIds.go_to_setting);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "go_to_setting");
                    imageView.setSelected(true);
                    break;
                }
                case 1: {
                    ImageView imageView = (ImageView) TopActivity.this.findCachedView(ResourceIds.ViewIds.go_to_setting);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "go_to_setting");
                    imageView.setSelected(false);
                    TopActivity.this.openSettingActivity();
                    break;
                }
            }
            return true;
        }
    };

    /**
     * Puts a new TopFragment into R.id.container and then hands it topViewModel, which onCreate
     * has already given its navigator.
     */
    private final void setupTopFragment() {
        this.topFragment = TopFragment.Companion.create();

        final UiUtils uiUtils = UiUtils.INSTANCE;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        TopFragment fragment = this.topFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTopFragment");
        }
        uiUtils.replaceFragment(fragmentManager, (Fragment) fragment, R.id.container);

        TopFragment fragment2 = this.topFragment;
        if (fragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTopFragment");
        }
        NewsletterPresenter2 viewModel = this.topViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTopViewModel");
        }
        fragment2.setMTopViewModel(viewModel);
    }

    /**
     * Needs the content view already set, since every lookup here goes through findViewById;
     * onCreate calls it right after setContentView.
     */
    private final void setupViews() {
        this.setupToolbar();
        AdHelper adHelper = AdHelper.INSTANCE;
        AdView adView = (AdView) this.findCachedView(ResourceIds.ViewIds.ad_top_view);
        Intrinsics.checkExpressionValueIsNotNull(adView, "ad_top_view");
        adHelper.showBannerAd(adView);
        ((ImageView) this.findCachedView(ResourceIds.ViewIds.go_to_tag_search)).setOnTouchListener(this.onTagSearchTouchListener);
        ((ImageView) this.findCachedView(ResourceIds.ViewIds.go_to_setting)).setOnTouchListener(this.onSettingTouchListener);
    }

    /**
     * After setSupportActionBar the action bar should exist; if getSupportActionBar still returns
     * null, this throws instead of continuing.
     */
    private final void setupToolbar() {
        View toolbarView = this.findViewById(R.id.toolbar_top);
        Intrinsics.checkExpressionValueIsNotNull(toolbarView, "findViewById(R.id.toolbar_top)");
        Toolbar toolbar = (Toolbar) toolbarView;
        this.setSupportActionBar(toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(supportActionBar, "supportActionBar!!");
        supportActionBar.setTitle("");
    }

    /**
     * A null rateInfo is treated like equal values, so an already-rated user sees the dialog again
     * only when rateInfo is present and its two values differ. A user who has not rated always
     * gets it.
     */
    private final void showRateDialog() {
        jp.co.a.a.a.b_2.a_2 rateInfo = jp.co.a.a.a.b_2.a();
        // Skip when the user already rated, unless the rate info reports differing values
        if (PreferenceHelper.INSTANCE.getBooleanPref(App.Companion.getInstance(), "PREF_KEY_APP_ALREADY_RATE") && (rateInfo == null || rateInfo.a() == rateInfo.b())) {
            return;
        }

        // The chained calls give the builder four Japanese strings and the two listeners: the
        // positive one records the rating and tries a market launch, while the negative one only
        // dismisses.
        jp.co.a.a.a.a_2 builder = new jp.co.a.a.a.a_2(this);
        builder.a("このアプリを評価してください").b("このアプリの評価をお願いします！").a("★5をつける", (jp.co.a.a.a.a_2.b_2) new RateDialogPositiveListener()).a("あとで", (jp.co.a.a.a.a_2.b_2) new RateDialogNegativeListener());
        builder.a().show();
    }

    /**
     * Loading starts at once and completes asynchronously; showInterstitialAd checks isLoaded and
     * only logs if the load has not finished.
     */
    private final void setupInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);

        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
        }
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.adVideoUnitId));
        final InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
        }
        interstitialAd2.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Stores the selected clip data as a Serializable extra under the serialized-data key and
     * opens ClipPreviewActivity on top of this screen.
     */
    @Override
    public void onItemSelected(SerializedLetterClipData serializedData) {
        Intrinsics.checkParameterIsNotNull(serializedData, "serializedData");
        final Intent intent = new Intent(this.getApplicationContext(), ClipPreviewActivity.class);
        intent.putExtra(AppConstants.ClipIntentKeys.INSTANCE.getSerializedData(), (Serializable) serializedData);
        this.startActivity(intent);
    }

    // Looks up a view by id once and keeps it for later calls
    public View findCachedView(int viewCacheId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The int id is boxed as the map key. A null from findViewById is stored too, but a later
        // get cannot tell it from a missing entry, so the lookup is repeated.
        View result = (View) this.viewCache.get(viewCacheId);
        if (result == null) {
            result = this.findViewById(viewCacheId);
            this.viewCache.put(viewCacheId, result);
        }
        return result;
    }

    /**
     * Opens ClipPhotoActivity without finishing this one, so going back returns here.
     */
    @Override
    public void onRefresh() {
        this.startActivity(new Intent(this.getApplicationContext(), ClipPhotoActivity.class));
    }

    public void openSettingActivity() {
        this.startActivity(new Intent(this.getApplicationContext(), SettingActivity.class));
    }

    public void openTagSearchActivity() {
        this.startActivity(new Intent(this.getApplicationContext(), TagSearchActivity.class));
    }

    /**
     * The new intent carries no clip-edit extra, so the fresh instance's showInterstitialOnStart
     * is false and it loads no interstitial.
     */
    @Override
    public void onCancel() {
        this.startActivity(new Intent(this.getApplicationContext(), TopActivity.class));
        this.finish();
    }

    /**
     * The runnable posted in onResume calls this only while showInterstitialOnStart is true, the
     * same condition under which onCreate created interstitialAd, so the null checks pass on that
     * path. An unloaded ad gets no retry.
     */
    public final void showInterstitialAd() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
        }
        if (interstitialAd.isLoaded()) {
            InterstitialAd interstitialAd2 = this.interstitialAd;
            if (interstitialAd2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            }
            interstitialAd2.show();
        } else {
            timber.log.Timber.d("The interstitial wasn't loaded yet.");
        }
    }

    /**
     * When getDeleteMenuState() returns 1, the back press leaves delete mode and resets the
     * delete-mode icon to unselected and enabled. Any other state finishes the activity directly,
     * without calling super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        TopFragment fragment = this.topFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTopFragment");
        }
        if (fragment.getDeleteMenuState() == 1) {
            TopFragment fragment2 = this.topFragment;
            if (fragment2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTopFragment");
            }
            fragment2.exitDeleteMode();
            ImageView imageView = (ImageView) this.findCachedView(ResourceIds.ViewIds.go_to_otayori_delete_mode);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "go_to_otayori_delete_mode");
            imageView.setSelected(false);
            ImageView imageView2 = (ImageView) this.findCachedView(ResourceIds.ViewIds.go_to_otayori_delete_mode);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "go_to_otayori_delete_mode");
            imageView2.setEnabled(true);
        } else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields are set before the superclass
        // restores saved state. If the application is not an App or has no component, injection is
        // skipped and the topViewModel check below throws.
        App app = this.getApplication() instanceof App ? (App) this.getApplication() : null;
        if (app != null) {
            ActivityInjector injector = app.getAppComponent();
            if (injector != null) {
                injector.inject(this);
            }
        }
        super.onCreate(savedInstanceState);
        AdsInitializer adsInitializer = AdsInitializer.INSTANCE;
        Resources resources = this.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        adsInitializer.initAds(resources);
        this.setContentView(R.layout.activity_top);
        this.setupViews();
        NewsletterPresenter2 viewModel = this.topViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTopViewModel");
        }
        // Must stay before setupTopFragment, which hands this same presenter to the fragment.
        viewModel.setNavigator((Contracts.SelectionListener) this);
        this.setupTopFragment();
        // Launches from onCancel or TutorialActivity carry no such extra, so for them this stays
        // false.
        this.showInterstitialOnStart = this.getIntent().getBooleanExtra(AppConstants.ClipIntentKeys.INSTANCE.getClipEdit(), false);
        if (this.showInterstitialOnStart) {
            this.setupInterstitialAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Passing null removes every pending callback and message, including a delayed
        // interstitial that has not run yet, so no ad appears after the screen is left.
        this.interstitialHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag stays true for this instance's whole life, so each resume repeats these steps.
        // For example, going to settings and back runs the rate-dialog check again, posts another
        // delayed ad and adds one more to the launch count.
        if (this.showInterstitialOnStart) {
            // The two AdHelper checks take different arguments and are independent, so the dialog
            // and the delayed ad can both happen on one resume.
            if (AdHelper.INSTANCE.shouldShowRateDialog(2)) {
                this.showRateDialog();
            }
            if (AdHelper.INSTANCE.shouldShowRateDialog(1)) {
                // Waits 4000 ms, 4 seconds, so the ad loaded in onCreate has time to finish. The
                // Handler posts to the main thread and is cleared in onPause.
                this.interstitialHandler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        TopActivity.this.showInterstitialAd();
                    }
                }, 4000L);
            }
            App.Companion.setLaunchCount(App.Companion.getLaunchCount() + 1);
        }
    }
}
