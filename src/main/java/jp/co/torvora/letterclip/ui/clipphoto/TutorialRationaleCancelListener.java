/*
 * Lets the rationale dialog's negative button settle the pending permission request by calling its
 * b() method, which for WeakTutorialPermissionRequest reports onPermissionDenied.
 */
package jp.co.torvora.letterclip.ui.clipphoto;

import android.content.DialogInterface;

final class TutorialRationaleCancelListener implements android.content.DialogInterface.OnClickListener {
    final e.a.a_2 request;

    TutorialRationaleCancelListener(e.a.a_2 request) {
        this.request = request;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.request.b();
    }
}
