/*
 * Implements a by checking that the Dialog is not null and dismissing it, writing no preference,
 * unlike the positive listener.
 */
package jp.co.torvora.letterclip.ui.activity;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;

public final class RateDialogNegativeListener implements jp.co.a.a.a.a_2.b_2 {

    RateDialogNegativeListener() {
    }

    @Override
    public void a(Dialog dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        dialog.dismiss();
    }
}
