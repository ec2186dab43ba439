/*
 * Drives the camera and storage permission flow for a TutorialFragment under request code 1.
 * requestPermissions calls onPermissionGranted when its check on the activity context passes;
 * otherwise a check on the fragment picks either showCameraRationale with a weakly held
 * WeakTutorialPermissionRequest or a direct system request. handlePermissionResult ignores other
 * codes, calls onPermissionGranted when its grant-result check passes, and otherwise calls
 * onPermissionNeverAskAgain or onPermissionDenied depending on the fragment check.
 */
package jp.co.torvora.letterclip.ui.clipphoto;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.Arrays;

public final class TutorialPermissions {
    private static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Differs from SplashPermissions' code 0, so each helper reacts only to its own results.
     */
    private static final int REQUEST_CODE = 1;

    public static final void requestPermissions(TutorialFragment $receiver) {
        Context context = (Context)$receiver.getActivity();
        String[] permissions = PERMISSIONS;
        if(e.a.b_2.a(context, (String[])Arrays.copyOf(permissions, permissions.length))) {
            $receiver.onPermissionGranted();
        } else {
            Fragment fragment = (Fragment)$receiver;
            String[] rationalePermissions = PERMISSIONS;
            if(e.a.b_2.a(fragment, (String[])Arrays.copyOf(rationalePermissions, rationalePermissions.length))) {
                $receiver.showCameraRationale((e.a.a_2)(new WeakTutorialPermissionRequest($receiver)));
            } else {
                $receiver.requestPermissions(PERMISSIONS, REQUEST_CODE);
            }

        }
    }

    public static final void handlePermissionResult(TutorialFragment $receiver, int requestCode, int[] grantResults) {
        if(requestCode == REQUEST_CODE) {
            if(e.a.b_2.a(Arrays.copyOf(grantResults, grantResults.length))) {
                $receiver.onPermissionGranted();
            } else {
                Fragment fragment = (Fragment)$receiver;
                String[] permissions = PERMISSIONS;
                if(!e.a.b_2.a(fragment, Arrays.copyOf(permissions, permissions.length))) {
                    $receiver.onPermissionNeverAskAgain();
                } else {
                    $receiver.onPermissionDenied();
                }
            }
        }
    }

    public static final String[] getPermissions() {
        return PERMISSIONS;
    }

    public static final int getRequestCode() {
        return REQUEST_CODE;
    }
}
