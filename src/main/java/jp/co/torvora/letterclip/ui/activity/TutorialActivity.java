/*
 * Shows the tutorial screen. onCreate injects dependencies, wires this activity as the
 * NewsletterRouter's navigator, places a TutorialFragment in the container and hands it the same
 * router. When finishTutorial is called through the DoneListener contract, the activity records
 * that the tutorial is done and moves on to TopActivity.
 */
package jp.co.torvora.letterclip.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.R;
import jp.co.torvora.letterclip.di.ActivityInjector;
import jp.co.torvora.letterclip.ui.clipphoto.TutorialFragment;
import jp.co.torvora.letterclip.ui.contract.Contracts;
import jp.co.torvora.letterclip.ui.presenter.NewsletterRouter;
import jp.co.torvora.letterclip.util.common.PreferenceHelper;
import jp.co.torvora.letterclip.util.common.UiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TutorialActivity extends AppCompatActivity implements Contracts.DoneListener {

    /**
     * Filled during onCreate's inject step. It stays null if the application is not an App or has
     * no component, and onCreate then throws at its first check.
     */
    public NewsletterRouter tutorialViewModel;

    @Override
    public void finishTutorial() {
        PreferenceHelper.INSTANCE.setBooleanPref(this, "KEY_DONE_TUTORIAL", true);
        // CLEAR_TOP removes any activities above an existing TopActivity in its task. The intent
        // carries no clip-edit extra, so TopActivity will not set up an interstitial.
        this.startActivity(new Intent(this, TopActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the router field is already set when the
        // superclass restores state.
        App app = this.getApplication() instanceof App ? (App) this.getApplication() : null;
        if (app != null) {
            ActivityInjector injector = app.getAppComponent();
            if (injector != null) {
                injector.inject(this);
            }
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tutorial);

        NewsletterRouter viewModel = this.tutorialViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tutorialViewModel");
        }
        // The navigator is set before the fragment exists, so finishTutorial is already wired when the
        // fragment gets its view model.
        viewModel.setNavigator((Contracts.DoneListener) this);

        TutorialFragment fragment = TutorialFragment.Companion.create();

        final UiUtils uiUtils = UiUtils.INSTANCE;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        uiUtils.replaceFragment(fragmentManager, (Fragment) fragment, R.id.container);

        NewsletterRouter viewModel2 = this.tutorialViewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tutorialViewModel");
        }
        fragment.setTutorialViewModel(viewModel2);
    }
}
