/*
 * Holds a TopFragment only weakly, so a pending rationale request does not keep the fragment
 * alive. a() issues the system request again with SplashPermissions' list and code 0, and b()
 * calls onDeleteModeEnter. Both do nothing once the fragment has been collected.
 */
package jp.co.torvora.letterclip.ui.clipphoto;

import java.lang.ref.WeakReference;

final class WeakPermissionRequest implements e.a.a_2 {

    private final WeakReference<TopFragment> activityRef;

    public void a() {
        TopFragment target = this.activityRef.get();
        if(target != null) {
            String[] PERMISSIONS = SplashPermissions.getPermissions();
            int REQUEST_CODE = SplashPermissions.getRequestCode();
            target.requestPermissions(PERMISSIONS, REQUEST_CODE);
        }
    }

    public void b() {
        TopFragment target = this.activityRef.get();
        if(target != null) {
            target.onDeleteModeEnter();
        }
    }

    public WeakPermissionRequest(TopFragment target) {
        this.activityRef = new WeakReference<>(target);
    }
}
