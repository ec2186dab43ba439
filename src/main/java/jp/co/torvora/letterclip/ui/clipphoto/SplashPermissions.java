/*
 * Drives the camera and storage permission flow for a TopFragment under request code 0.
 * requestPermissions runs a check against the activity context: when it passes, the view model
 * navigates back; otherwise a check against the fragment chooses between requestCameraPermission
 * with a weakly held WeakPermissionRequest and a direct system request. handlePermissionResult
 * ignores other request codes, navigates back when its grant-result check passes, and otherwise
 * calls onDeleteModeExit or onDeleteModeEnter depending on the fragment check.
 */
package jp.co.torvora.letterclip.ui.clipphoto;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.Arrays;

public final class SplashPermissions {
    private static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_CODE = 0;

    public static final void requestPermissions(TopFragment $receiver) {
        Context context = (Context)$receiver.getActivity();
        String[] permissions = PERMISSIONS;
        // Arrays.copyOf gives the callee a fresh array, so the shared PERMISSIONS array itself is
        // never passed out.
        if(e.a.b_2.a(context, (String[])Arrays.copyOf(permissions, permissions.length))){
            $receiver.getMTopViewModel().navigateBack();
        } else {
            Fragment fragment = (Fragment)$receiver;
            String[] rationalePermissions = PERMISSIONS;
            if(e.a.b_2.a(fragment, (String[])Arrays.copyOf(rationalePermissions, rationalePermissions.length))) {
                $receiver.requestCameraPermission((e.a.a_2)(new WeakPermissionRequest($receiver)));
            } else {
                $receiver.requestPermissions(PERMISSIONS, REQUEST_CODE);
            }

        }
    }

    public static final void handlePermissionResult(TopFragment $receiver, int requestCode, int[] grantResults) {
        if(requestCode == REQUEST_CODE) {
            if(e.a.b_2.a(Arrays.copyOf(grantResults, grantResults.length))) {
                $receiver.getMTopViewModel().navigateBack();
            } else {
                Fragment fragment = (Fragment)$receiver;
                String[] permissions = PERMISSIONS;
                if(!e.a.b_2.a(fragment, Arrays.copyOf(permissions, permissions.length))) {
                    $receiver.onDeleteModeExit();
                } else {
                    $receiver.onDeleteModeEnter();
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
