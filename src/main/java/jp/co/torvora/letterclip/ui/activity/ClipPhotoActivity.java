/*
 * Runs the photo clip screen. onCreate injects the presenter, registers the activity as its
 * navigator, and places one of two fragment instances, chosen by the screen's aspect ratio, into
 * the container. It publishes that fragment through the static surfaceView and wires the toolbar
 * back button, the torch toggle and the explanation overlay. It also prepares the shutter sound on
 * CameraController. The torch state lives in the static lightOn, shared by every instance of this
 * activity, and is forced off in onPause. Back actions clear App's cached bitmaps and finish
 * unless App reports processing, and openMain moves on to the edit screen.
 */
package jp.co.torvora.letterclip.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;

import javax.inject.Inject;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ResourceIds;
import jp.co.torvora.letterclip.constants.AppConstants;
import jp.co.torvora.letterclip.di.ActivityInjector;
import jp.co.torvora.letterclip.domain.camera.CameraController;
import jp.co.torvora.letterclip.ui.clipphoto.ClipPhotoFragment;
import jp.co.torvora.letterclip.ui.clipphoto.SurfaceSource;
import jp.co.torvora.letterclip.ui.contract.Contracts.MainNavigator;
import jp.co.torvora.letterclip.ui.presenter.NavigationPresenter;
import jp.co.torvora.letterclip.util.ViewUtils;
import jp.co.torvora.letterclip.util.common.MathUtils;
import jp.co.torvora.letterclip.util.common.UiUtils;

/**
 * 写真クリップ画面のActivity
 */
public final class ClipPhotoActivity extends AppCompatActivity implements MainNavigator {

    /**
     * Its constructor is private, so this field is the only instance; it gives static access to
     * the torch flag.
     */
    public static final Companion Companion = new Companion();

    /**
     * setupClipFragment creates both fragments, but only one is attached to the container.
     */
    public ClipPhotoFragment clipMinFragment;
    public ClipPhotoFragment clipPhotoFragment;
    /**
     * Set true only for 16:9 or 4:3 screens whose height is the long side. onDestroy also reads it
     * to know which fragment was published.
     */
    private boolean isMinimalLayout;

    @Inject
    public NavigationPresenter mClipPhotoViewModel;

    /**
     * ライトの点灯状態
     */
    private static boolean lightOn;

    /**
     * The camera fragment shown now; the preview refreshers read it.
     */
    public static SurfaceSource surfaceView;

    /**
     * Maps view ids to the views already found by findCachedView; it is created on first use.
     */
    private HashMap viewCache;

    private final void setupClipFragment() {
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point real = ViewUtils.getRealScreenSize(display);
        // Dividing both sides by the gcd gives the reduced aspect ratio. For 1080x1920 the gcd is
        // 120, giving y=16 and x=9, so the minimal layout is chosen. A 1080x2160 screen reduces to
        // 2:1 and a landscape 1920x1080 reduces to y=9, x=16, so both keep the full layout.
        int calculateGcd = MathUtils.INSTANCE.gcd(real.y, real.x);
        timber.log.Timber.d("real.x : " + real.x);
        timber.log.Timber.d("real.y : " + real.y);
        timber.log.Timber.d("calculateGcd : " + calculateGcd);

        clipMinFragment = ClipPhotoFragment.Companion.newInstance();
        clipPhotoFragment = ClipPhotoFragment.Companion.newInstance();

        // 16:9 または 4:3 の画面では縮小レイアウトを使う
        if (real.y/calculateGcd == 16 && real.x/calculateGcd == 9 || (real.y/calculateGcd == 4 && real.x/calculateGcd == 3)) {
            isMinimalLayout = true;
        }
        if (!isMinimalLayout) {
            UiUtils uiUtils = UiUtils.INSTANCE;
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            uiUtils.replaceFragment(fragmentManager, (Fragment) clipPhotoFragment, R.id.container);
            ClipPhotoFragment fragmentRef = this.clipPhotoFragment;
            NavigationPresenter viewModelRef = this.mClipPhotoViewModel;
            // The chosen fragment gets the same injected presenter the activity registered itself
            // with.
            fragmentRef.setMClipPhotoViewModel(viewModelRef);
        } else {
            UiUtils uiUtils = UiUtils.INSTANCE;
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            uiUtils.replaceFragment(fragmentManager, (Fragment) clipMinFragment, R.id.container);
            ClipPhotoFragment fragmentRef = this.clipMinFragment;
            NavigationPresenter viewModelRef = this.mClipPhotoViewModel;
            fragmentRef.setMClipPhotoViewModel(viewModelRef);
        }
        // Points at whichever fragment was attached, so the preview refreshers read the one that
        // is actually showing.
        surfaceView = isMinimalLayout ? clipMinFragment : clipPhotoFragment;
    }


    /**
     * Installs the toolbar without a title, then wires its back button and the light toggle.
     */
    private final void setupToolbar() {
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar_clip_photo));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        ((ImageView) this.findCachedView(ResourceIds.ViewIds.toolbar_clip_photo_back_btn)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // While App reports processing, the tap is ignored. Otherwise the cached page and
                // thumbnail bitmaps are cleared before finishing, the same path onBackPressed
                // takes when the overlay is hidden.
                if (!App.Companion.isProcessing()) {
                    App.Companion.clearPageBitmaps();
                    App.Companion.clearThumbnailBitmapList();
                    App.Companion.clearThumbnailBitmap();
                    ClipPhotoActivity.this.finish();
                }
            }
        }));
        this.setupLightToggle();
    }

    private final void setupLightToggle() {
        ((ImageButton) this.findCachedView(ResourceIds.ViewIds.light_toggle_button)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ClipPhotoActivity.toggleLightFromClick(ClipPhotoActivity.this);
            }
        }));
    }

    /**
     * Flips the button's selected state from its current value and sets the torch to the opposite
     * of lightOn. The two stay in step because turnOffLight resets both together.
     */
    private final void toggleLight() {
        ImageButton button = (ImageButton) this.findCachedView(ResourceIds.ViewIds.light_toggle_button);
        ImageButton currentButton = (ImageButton) this.findCachedView(ResourceIds.ViewIds.light_toggle_button);
        boolean selected = currentButton.isSelected();
        button.setSelected(!selected);

        try {
            // If the torch call throws, the activity finishes; lightOn is still flipped
            // afterwards.
            CameraController.companion.setTorch(!lightOn);
        } catch (Exception e) {
            this.finish();
        }

        lightOn = !lightOn;
    }

    /**
     * Resets the button, torch and flag together, so the next toggle turns the light on.
     */
    private final void turnOffLight() {
        ImageButton button = (ImageButton) this.findCachedView(ResourceIds.ViewIds.light_toggle_button);
        button.setSelected(false);

        try {
            CameraController.companion.setTorch(false);
        } catch (Exception e) {
            this.finish();
        }

        lightOn = false;
    }

    /**
     * Looks each id up with findViewById once and serves later calls from viewCache.
     */
    public View findCachedView(int id){
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            // A null result is stored too, but get returns null for it, so that id is looked up
            // again on every call.
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Called through MainNavigator. It opens the edit screen with a caller code and finishes this
     * activity, so back from the edit screen does not return here.
     */
    @Override
    public void openMain() {
        Intent intent = new Intent(this, ClipEditActivity.class);
        intent.putExtra(AppConstants.ClipIntentKeys.INSTANCE.getCaller(), AppConstants.Codes.INSTANCE.getLabel25());
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Sets up the toolbar first, then makes the close button hide both the overlay and its
     * background. The background consumes every touch, so taps on the overlay never reach the
     * views beneath it.
     */
    public final void setupExplanationDialog() {
        this.setupToolbar();
        ((ImageView) this.findCachedView(ResourceIds.ViewIds.clip_photo_explanation_close)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LinearLayout dialog = (LinearLayout) ClipPhotoActivity.this.findCachedView(ResourceIds.ViewIds.clip_photo_explanation_dialog);
                dialog.setVisibility(View.GONE);
                FrameLayout background = (FrameLayout) ClipPhotoActivity.this.findCachedView(ResourceIds.ViewIds.clip_photo_explanation_dialog_background);
                background.setVisibility(View.GONE);
            }
        }));
        ((FrameLayout) this.findCachedView(ResourceIds.ViewIds.clip_photo_explanation_dialog_background)).setOnTouchListener((View.OnTouchListener) ConsumeTouchListener.instance);
    }

    @Override
    public void onBackPressed() {
        LinearLayout dialog = (LinearLayout) this.findCachedView(ResourceIds.ViewIds.clip_photo_explanation_dialog);
        // A visibility of 0 is View.VISIBLE. While the overlay is shown, back only hides it.
        if (dialog.getVisibility() == 0) {
            dialog = (LinearLayout) this.findCachedView(ResourceIds.ViewIds.clip_photo_explanation_dialog);
            dialog.setVisibility(View.GONE);
            FrameLayout background = (FrameLayout) this.findCachedView(ResourceIds.ViewIds.clip_photo_explanation_dialog_background);
            background.setVisibility(View.GONE);
        } else if (!App.Companion.isProcessing()) {
            // Reached only when the overlay is hidden and App is not processing; during processing
            // back is ignored.
            App.Companion.clearPageBitmaps();
            App.Companion.clearThumbnailBitmapList();
            App.Companion.clearThumbnailBitmap();
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before the presenter field is read below.
        ActivityInjector appComponent = (ActivityInjector)null;
        Application app = this.getApplication();

        if (app instanceof App) {
            appComponent = ((App)app).getAppComponent();
        }

        if (appComponent != null) {
            appComponent.inject(this);
        }

        super.onCreate(savedInstanceState);

        // The layout must be set before setupClipFragment targets R.id.container and before the
        // dialog views are looked up.
        this.setContentView(R.layout.activity_clip_photo);
        NavigationPresenter viewModel = this.mClipPhotoViewModel;

        viewModel.setNavigator((MainNavigator) this);
        this.setupClipFragment();
        this.setupExplanationDialog();

        // シャッター音周りのセットアップ。
        CameraController.companion.setShutterSound(new MediaActionSound());
        MediaActionSound shutterSound = CameraController.companion.getSoundPool();
        // Preloads the sound so the first capture does not wait for loading.
        shutterSound.load(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaActionSound shutterSound = CameraController.companion.getSoundPool();
        // Releases the MediaActionSound created in onCreate.
        shutterSound.release();
        // Clears the static only if it still holds this instance's fragment, so a fragment
        // published by a newer instance is kept.
        if (surfaceView == (isMinimalLayout ? clipMinFragment : clipPhotoFragment)) {
            surfaceView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            // The home item is reported as handled; any other non-null item returns false.
            return item.getItemId() == android.R.id.home;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground always turns the torch off and resets the button and flag.
        this.turnOffLight();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public static final class Companion {
        /**
         * Reads the same static flag as the outer isLightOn.
         */
        public final boolean isLightOn() {
            return lightOn;
        }

        private Companion() {
        }
    }

    /**
     * Static entry point the light button's listener uses to reach the private toggleLight.
     */
    public static final void toggleLightFromClick(ClipPhotoActivity activity) {
        activity.toggleLight();
    }

    public static final boolean isLightOn() {
        return lightOn;
    }
}
