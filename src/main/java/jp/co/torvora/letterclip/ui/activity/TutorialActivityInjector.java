/*
 * Assigns the NewsletterRouter to tutorialViewModel, which TutorialActivity.onCreate requires to
 * be non-null after its inject step.
 */
package jp.co.torvora.letterclip.ui.activity;

import jp.co.torvora.letterclip.ui.presenter.NewsletterRouter;

public final class TutorialActivityInjector {
    public static void injectViewModel(TutorialActivity instance, NewsletterRouter viewModel) {
        instance.tutorialViewModel = viewModel;
    }
}
