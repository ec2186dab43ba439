/*
 * Shows a two-button confirmation dialog that cannot be dismissed without a choice, and runs one
 * of two callbacks depending on the button pressed. The callbacks are stored in fields when the
 * dialog is shown and read back by the listeners at click time. A second call on the same instance
 * therefore replaces the callbacks that an earlier dialog, still open, would run.
 */
package jp.co.torvora.letterclip.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialog {

  private Runnable okProcedure;
  private Runnable cancelProcedure;

  public final Runnable getOkProcedure() {
    return this.okProcedure;
  }

  public final boolean showConfirmDialog(Activity activity, String title, String confirmText, String cancelBtn, String okBtn, Runnable answerTrueProcedure, Runnable answerFalseProcedure) {
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    Intrinsics.checkParameterIsNotNull(title, "title");
    Intrinsics.checkParameterIsNotNull(confirmText, "confirmText");
    Intrinsics.checkParameterIsNotNull(cancelBtn, "cancelBtn");
    Intrinsics.checkParameterIsNotNull(okBtn, "okBtn");
    Intrinsics.checkParameterIsNotNull(answerTrueProcedure, "answerTrueProcedure");
    Intrinsics.checkParameterIsNotNull(answerFalseProcedure, "answerFalseProcedure");
    // The listeners read these fields when clicked rather than capturing the arguments, which is
    // why a later call overrides them.
    this.okProcedure = answerTrueProcedure;
    this.cancelProcedure = answerFalseProcedure;

    AlertDialog confirmD = (new AlertDialog.Builder(activity)).create();
    confirmD.setTitle(title);
    confirmD.setMessage(confirmText);
    // Back presses and outside touches do not close the dialog, so the user has to pick a button.
    confirmD.setCancelable(false);
    // -1 is DialogInterface.BUTTON_POSITIVE and -2 below is BUTTON_NEGATIVE.
    confirmD.setButton(-1, okBtn, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
      public final void onClick(DialogInterface dialogInterface, int which) {
        Runnable procedure = getOkProcedure();
        if(procedure == null) {
          // This cannot trigger after a call to showConfirmDialog, because both fields are set
          // from arguments already checked as non-null.
          Intrinsics.throwNpe();
        }

        procedure.run();
      }
    }));
    confirmD.setButton(-2, cancelBtn, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
      public final void onClick(DialogInterface dialogInterface, int which) {
        Runnable procedure = getCancelProcedure();
        if(procedure == null) {
          Intrinsics.throwNpe();
        }

        procedure.run();
      }
    }));
    confirmD.show();
    // The result is true on every path, so it carries no outcome.
    return true;
  }

  public final Runnable getCancelProcedure() {
    return this.cancelProcedure;
  }
}
