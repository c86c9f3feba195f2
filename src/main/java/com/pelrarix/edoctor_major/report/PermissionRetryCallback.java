/*
 * Rationale callback that AudioPermissions passes to PatientChatActivity.requestAudioPermission.
 * proceed asks the system again for the audio permissions with request code 1, and
 * AudioPermissions.onPermissionResult handles the answer.
 */
package com.pelrarix.edoctor_major.report;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

/**
 * 重试录音权限
 */
final class PermissionRetryCallback implements PermissionRequest {

    /**
     * Held weakly so a pending rationale does not keep the activity alive; proceed does nothing
     * once it is gone.
     */
    private final WeakReference<PatientChatActivity> activityRef;

    PermissionRetryCallback(PatientChatActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void proceed() {
        PatientChatActivity activity = activityRef.get();
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, AudioPermissions.REQUIRED_PERMISSIONS, 1);
        }
    }

    @Override
    public void cancel() {
        // Nothing calls cancel: a refusal comes back through onRequestPermissionsResult.
    }
}
