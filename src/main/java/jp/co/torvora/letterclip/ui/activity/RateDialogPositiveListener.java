/*
 * On a call to a, marks the app as rated in preferences, tries to open a market details URI for
 * this package, and dismisses the dialog whether or not that launch succeeded.
 */
package jp.co.torvora.letterclip.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import jp.co.torvora.letterclip.App;
import jp.co.torvora.letterclip.util.common.PreferenceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class RateDialogPositiveListener implements jp.co.a.a.a.a_2.b_2 {

    RateDialogPositiveListener() {
    }

    @Override
    public void a(Dialog dialog) {

        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        // The flag is written before the launch attempt, so it stays set even when no activity can
        // handle the market intent.
        PreferenceHelper.INSTANCE.setBooleanPref(App.Companion.getInstance(), "PREF_KEY_APP_ALREADY_RATE", true);

        try {
            Intent intent = new Intent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + App.Companion.getInstance().getPackageName())));
            // NEW_TASK is needed because the activity is started from the application object
            // rather than from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.Companion.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            timber.log.Timber.d("Occurred ActivityNotFoundException.", e);
        }

        dialog.dismiss();
    }
}
