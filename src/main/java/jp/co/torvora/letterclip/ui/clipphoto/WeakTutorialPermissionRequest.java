/*
 * Holds a TutorialFragment only weakly, so the rationale dialog's listeners do not keep the
 * fragment alive. a() asks the system for TutorialPermissions' list under code 1, so the result
 * arrives in handlePermissionResult, and b() calls onPermissionDenied. Both do nothing once the
 * fragment has been collected.
 */
package jp.co.torvora.letterclip.ui.clipphoto;

import java.lang.ref.WeakReference;

final class WeakTutorialPermissionRequest implements e.a.a_2 {

    private final WeakReference<TutorialFragment> activityRef;

    public void a() {
        TutorialFragment target = this.activityRef.get();
        if(target != null) {
            String[] PERMISSIONS = TutorialPermissions.getPermissions();
            int REQUEST_CODE = TutorialPermissions.getRequestCode();
            target.requestPermissions(PERMISSIONS, REQUEST_CODE);
        }

    }

    public void b() {
        TutorialFragment target = this.activityRef.get();
        if(target != null) {
            target.onPermissionDenied();
        }

    }

    public WeakTutorialPermissionRequest(TutorialFragment target) {
        this.activityRef = new WeakReference<>(target);
    }
}
