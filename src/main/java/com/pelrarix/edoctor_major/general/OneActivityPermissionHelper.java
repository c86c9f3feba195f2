/*
 * Requests write access to external storage for OneActivity and reports the outcome through the
 * activity's onPermissionGranted, onPermissionDenied and requestPermission methods. request
 * decides among three paths. The activity must pass its permission results to
 * onRequestPermissionsResult, which matches them by request code. A rationale is answered through
 * CheckUpdatePermissionRequest, which either asks the system or reports a denial.
 */
package com.pelrarix.edoctor_major.general;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Storage permission for the update download (PermissionsDispatcher pattern).
 */
final class OneActivityPermissionHelper {

    /**
     * Request code used to recognise this helper's result in onRequestPermissionsResult; results
     * with any other code are ignored.
     */
    private static final int REQUEST_CHECKUPDATE = 0;

    private static final String[] PERMISSION_CHECKUPDATE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private OneActivityPermissionHelper() {
    }

    /**
     * Three paths: if the permission is already held, the activity proceeds at once. If the system
     * says a rationale should be shown, the activity gets a PermissionRequest to proceed or
     * cancel. Otherwise the system dialog is shown straight away.
     */
    static void request(OneActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKUPDATE)) {
            target.onPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKUPDATE)) {
            target.requestPermission(new CheckUpdatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKUPDATE, REQUEST_CHECKUPDATE);
        }
    }

    /**
     * Called from the activity's own result callback. Granted results lead to onPermissionGranted;
     * anything else counts as a denial.
     */
    static void onRequestPermissionsResult(OneActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CHECKUPDATE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onPermissionGranted();
            } else {
                target.onPermissionDenied();
            }
        }
    }

    /**
     * Handed to the activity when a rationale is shown. It keeps only a weak reference, so a
     * pending rationale does not keep a closed activity alive, and both methods do nothing once
     * the activity is gone.
     */
    private static final class CheckUpdatePermissionRequest implements PermissionRequest {

        private final WeakReference<OneActivity> weakTarget;

        CheckUpdatePermissionRequest(OneActivity target) {
            this.weakTarget = new WeakReference<OneActivity>(target);
        }

        @Override
        public void proceed() {
            OneActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKUPDATE, REQUEST_CHECKUPDATE);
        }

        @Override
        public void cancel() {
            OneActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied();
        }
    }
}
