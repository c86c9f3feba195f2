package com.pelrarix.edoctor_major.report;

import permissions.dispatcher.PermissionUtils;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
 * 录音权限验证
 */
final class AudioPermissions {
    /**
     * Both permissions are requested and checked together as one set.
     */
    static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /**
     * Every path ends either in toggleVoiceInput or in a system prompt whose result comes back
     * with request code 1.
     */
    static void requestPermissions(PatientChatActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, REQUIRED_PERMISSIONS)) {
            // Already have permission, do the thing
            activity.toggleVoiceInput();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, REQUIRED_PERMISSIONS)) {
            // Need to show permission rationale
            activity.requestAudioPermission(new PermissionRetryCallback(activity));
        } else {
            // Code 1 must match the case in onPermissionResult and the code used by
            // PermissionRetryCallback.
            ActivityCompat.requestPermissions(activity, REQUIRED_PERMISSIONS, 1);
        }
    }

    static void onPermissionResult(PatientChatActivity activity, int requestCode,
                                   int[] grantResults) {
        // Code 1 is the code used by requestPermissions and PermissionRetryCallback. Other codes
        // fall through unhandled.
        switch (requestCode) {
            case 1:
                if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M
                        && !PermissionUtils.hasSelfPermissions(activity, REQUIRED_PERMISSIONS)) {
                    // Target SDK below M and permission not granted
                    activity.showNoAudioPermissionToast();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.toggleVoiceInput();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, REQUIRED_PERMISSIONS)) {
                    // User selected the Never Ask Again option
                    activity.showNeverAskAgainToast();
                } else {
                    activity.showNoAudioPermissionToast();
                }
                break;
            default:
                break;
        }
    }
}
