/*
 * Declares the splash screen's view handles and a StartupPresenter slot. Unlike the row bindings,
 * it is attached to a view that already exists through bind, not inflated. bind passes
 * R.layout.fragment_splash to ViewDataBinding's bind so the library builds the binding for that
 * layout, then casts it to this type. The one-argument bind supplies the default
 * DataBindingComponent.
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ui.presenter.StartupPresenter;

public abstract class SplashFragmentBinding extends ViewDataBinding {
    /**
     * Set only through setState. SplashFragmentBindingImpl stores it and reads nothing from it.
     */
    protected StartupPresenter state;
    public final ImageView iconAfterAnim;
    public final ImageView iconBeforeAnim;
    public final ImageView iconDummy;
    public final LinearLayout logoLayout;
    public final ImageView logoIcon;
    public final FrameLayout rootLayout;
    public final ProgressBar progressBar;
    public final LinearLayout progressLayout;

    /**
     * SplashFragmentBindingImpl passes slots 4, 3, 2, 1, 5, 0, 7, 6 in this parameter order.
     * Changing the order here requires changing that cast list too.
     */
    protected SplashFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 ImageView icon_after_anim,
                                 ImageView icon_before_anim,
                                 ImageView icon_dummy,
                                 LinearLayout logo_layout,
                                 ImageView logo_icon,
                                 FrameLayout root_layout,
                                 ProgressBar progress_bar,
                                 LinearLayout progress_layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconAfterAnim = icon_after_anim;//图片1
        this.iconBeforeAnim = icon_before_anim;//图片2
        this.iconDummy = icon_dummy;
        this.logoLayout = logo_layout;
        this.logoIcon = logo_icon;
        this.rootLayout = root_layout;
        this.progressBar = progress_bar;
        this.progressLayout = progress_layout;
    }

    /**
     * In SplashFragmentBindingImpl this only keeps the presenter. No rebind follows.
     */
    public abstract void setState(StartupPresenter presenter);

    /**
     * The view must come from R.layout.fragment_splash, or the returned binding is not this type
     * and the cast fails.
     */
    public static SplashFragmentBinding bind(View view, DataBindingComponent component) {
        return (SplashFragmentBinding) bind(component, view, R.layout.fragment_splash);
    }

    /**
     * Same as the two-argument form, using DataBindingUtil.getDefaultComponent().
     */
    public static SplashFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
