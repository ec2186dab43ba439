/*
 * A single static setter that assigns the NavigationPresenter to ClipPhotoActivity's
 * mClipPhotoViewModel field.
 */
package jp.co.torvora.letterclip.ui.activity;

import jp.co.torvora.letterclip.ui.presenter.NavigationPresenter;

public final class ClipPhotoActivityInjector {
    public static void injectViewModel(ClipPhotoActivity instance, NavigationPresenter viewModel) {
        instance.mClipPhotoViewModel = viewModel;
    }
}
