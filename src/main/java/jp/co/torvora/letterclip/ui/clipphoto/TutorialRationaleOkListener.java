/*
 * Lets the rationale dialog's positive button settle the pending request by calling its a()
 * method, which for WeakTutorialPermissionRequest asks the system again.
 */
package jp.co.torvora.letterclip.ui.clipphoto;

import android.content.DialogInterface;

final class TutorialRationaleOkListener implements android.content.DialogInterface.OnClickListener {
    final e.a.a_2 request;

    TutorialRationaleOkListener(e.a.a_2 request) {
        this.request = request;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.request.a();
    }
}
