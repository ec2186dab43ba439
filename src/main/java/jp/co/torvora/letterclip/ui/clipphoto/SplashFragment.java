/*
 * Runs a splash screen: once the view exists it switches the window to fullscreen, fades in the
 * title logo, and uses two one-shot timers to swap icon images at 500 ms and 1500 ms, posting each
 * change back to the UI thread. Every view lookup goes through getCachedView, whose map is emptied
 * in onDestroyView. A StartupPresenter must be handed in through setSplashViewModel before
 * onCreateView, because it is bound to the layout there and started in onResume; a
 * RuntimeException from either step finishes the host activity.
 */
package jp.co.torvora.letterclip.ui.clipphoto;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ResourceIds;
import jp.co.torvora.letterclip.binding.SplashFragmentBinding;
import jp.co.torvora.letterclip.ui.presenter.StartupPresenter;

public final class SplashFragment extends Fragment {

    public static final Factory Companion = new Factory();

    public StartupPresenter splashViewModel;

    public SplashFragment() {
    }

    /**
     * Called from onViewCreated, so the layout is already inflated and getCachedView can find the
     * logo and icon views. Both timers start at the same moment, so the icons change 500 ms and
     * 1500 ms after this call.
     */
    private void setupView() {
        enableFullscreen();
        startLogoAnimation();
        showIconAfterAnimation();
    }

    private void startLogoAnimation() {
        Animation animation = AnimationUtils.loadAnimation(App.Companion.getInstance(), R.anim.titlefadein);
        // Loaded here and captured by the timer task, which starts it on the pre-animation icon
        // once the 500 ms delay has passed.
        Animation iconAppearAnimation = AnimationUtils.loadAnimation(App.Companion.getInstance(), R.anim.iconfadein);
        ((ImageView) getCachedView(ResourceIds.ViewIds.logo_splash)).startAnimation(animation);

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // Cancelling inside the task stops the Timer's background thread after this single
                // run, so each Timer fires once.
                timer.cancel();
                android.app.Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Timer tasks run on a background thread, so view changes are posted to the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    public final void run() {
                        // The view may have been destroyed during the delay; without this check
                        // getCachedView returns null and the cast call throws.
                        if (getView() == null) {
                            return;
                        }
                        ((ImageView) getCachedView(ResourceIds.ViewIds.logo_icon_dummy)).setVisibility(View.GONE);
                        ((ImageView) getCachedView(ResourceIds.ViewIds.logo_icon_before_anim_splash)).setVisibility(View.VISIBLE);
                        ((ImageView) getCachedView(ResourceIds.ViewIds.logo_icon_before_anim_splash)).startAnimation(iconAppearAnimation);
                    }
                });
            }
        }, 500);
    }

    private void showIconAfterAnimation() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                // If getActivity() returns null by the time this fires, the resulting exception is
                // caught and printed instead of escaping the timer thread.
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public final void run() {
                            if (getView() == null) {
                                return;
                            }
                            ((ImageView) getCachedView(ResourceIds.ViewIds.logo_icon_before_anim_splash)).setVisibility(View.GONE);
                            ((ImageView) getCachedView(ResourceIds.ViewIds.logo_icon_after_anim_splash)).setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 1500);
    }

    private void enableFullscreen() {
        Window window = getActivity().getWindow();
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initializeApp() {
        android.support.v4.app.NotificationManagerCompat.from(App.Companion.getInstance());
    }

    /**
     * Looks up a view by id once and reuses it, keyed by the boxed id. It returns null while the
     * fragment has no view. A null findViewById result is stored, but the next call looks it up
     * again because a null from the map counts as a miss.
     */
    public View getCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public void clearCachedViews() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final void setSplashViewModel(StartupPresenter viewModel) {
        this.splashViewModel = viewModel;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        SplashFragmentBinding viewDataBinding = SplashFragmentBinding.bind(view);
        try {
            // Throws when splashViewModel was never set. KotlinNullPointerException is a
            // RuntimeException subclass, so it has to be caught first; both cases finish the
            // activity.
            viewDataBinding.setState(this.splashViewModel);
        } catch (kotlin.KotlinNullPointerException e) {
            this.getActivity().finish();
        } catch (RuntimeException e) {
            this.getActivity().finish();
        }

        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped before a new view
        // can be created.
        this.clearCachedViews();
    }

    public void onResume() {
        super.onResume();
        initializeApp();

        try {
            this.splashViewModel.start();
        } catch (kotlin.KotlinNullPointerException e) {
            this.getActivity().finish();
        } catch (RuntimeException e) {
            this.getActivity().finish();
        }

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.setupView();
        super.onViewCreated(view, savedInstanceState);
    }

    private HashMap viewCache;

    public static final class Factory {
        private Factory(){
        }

        public final SplashFragment create() {
            return new SplashFragment();
        }
    }
}
