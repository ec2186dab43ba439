/*
 * The setter is a bare assignment with no check, so a null argument is stored as is and a later
 * call overwrites the field.
 */
package jp.co.torvora.letterclip.ui.activity;

import jp.co.torvora.letterclip.ui.presenter.NewsletterInfoPresenter;

/**
 * Writes the injected NewsletterInfoPresenter into ClipPreviewActivity's mClipPreviewViewModel
 * field.
 */
public final class ClipPreviewActivityInjector {
    public static void injectViewModel(ClipPreviewActivity instance, NewsletterInfoPresenter viewModel) {
        instance.mClipPreviewViewModel = viewModel;
    }
}
