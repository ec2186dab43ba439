/*
 * Wires the splash screen's views into SplashFragmentBinding's fields and otherwise binds nothing.
 * The static table assigns seven view ids to slots 1 to 7, and the root FrameLayout takes slot 0.
 * The constructor casts those slots into the fields. setState only keeps the presenter, and
 * executeBindings just clears the dirty mask, so the views change only through code that reaches
 * them via the public fields.
 */
package jp.co.torvora.letterclip.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.ui.presenter.StartupPresenter;

public class SplashFragmentBindingImpl extends SplashFragmentBinding {

    // views ids
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Created in its own initializer, which runs before the static block below because static
     * initializers run in textual order. If the block were moved above this line, put would be
     * called on null.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        viewIds.put(R.id.logo_linear_layout, 1);
        viewIds.put(R.id.logo_icon_dummy, 2);
        viewIds.put(R.id.logo_icon_before_anim_splash, 3);//启动屏1
        viewIds.put(R.id.logo_icon_after_anim_splash, 4);//启动屏2
        viewIds.put(R.id.logo_splash, 5);
        viewIds.put(R.id.splash_progress_bar_linear_layout, 6);//进度条父布局
        viewIds.put(R.id.splash_progress_bar, 7);//进度条
    }

    public SplashFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for eight slots: slot 0 is the root and slots 1 to 7 come from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private SplashFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slot 4 to iconAfterAnim, 3 to iconBeforeAnim, 2 to iconDummy, 1 to logoLayout, 5
        // to logoIcon, 0 (the root) to rootLayout, 7 to progressBar and 6 to progressLayout. The
        // third argument is a local field count of 1.
        super(bindingComponent, root, 1,
               (ImageView) bindings[4],
               (ImageView) bindings[3],
               (ImageView) bindings[2],
               (LinearLayout) bindings[1],
               (ImageView) bindings[5],
               (FrameLayout) bindings[0],
               (ProgressBar) bindings[7],
               (LinearLayout) bindings[6]);
        // invalidateAll at the end of the constructor replaces this value with 2L.
        mDirtyFlags = -1L;
        // Only the root lies outside viewIds, so its tag is the only one cleared.
        this.rootLayout.setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the 2L set by
            // invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 and requests a rebind. The resulting pass only resets the mask.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setState(StartupPresenter state) {
        // Sets no dirty bit and requests no rebind, since executeBindings reads nothing from
        // state.
        this.state = state;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 7. A presenter offered under any other id is refused with false.
        if (7 == variableId) {
            setState((StartupPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the mask is the whole pass. hasPendingBindings turns false after the first
            // run and stays false until invalidateAll is called again.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
