/*
 * Handles the update check's reply for OneActivity. Every path ends either in the update dialog or
 * in checkUserLogin, so startup always moves on from here. A null UpdateInfo counts as no update.
 */
package com.pelrarix.edoctor_major.general;

import com.pelrarix.edoctor_major.business.api.UpdateCallback;
import com.pelrarix.edoctor_major.business.entity.UpdateInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

/**
 * A newer version offers the update dialog; no update (a non-zero status) or a failed check goes
 * on to the login check.
 */
class UpdateCheckResultCallback implements UpdateCallback {

    final OneActivity activity;

    UpdateCheckResultCallback(OneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(UpdateInfo info) {
        if (info == null) {
            activity.checkUserLogin();
            return;
        }
        // The info is stored on the activity before the dialog is shown.
        activity.updateInfo = info;
        activity.showUpdateDialog();
    }

    @Override
    public void onResult(ApiStatus result) {
        Logger.getInstance().info("checkUpdate", result);
        activity.checkUserLogin();
    }

    @Override
    public void onError(Throwable error) {
        Logger.getInstance().info("checkUpdate", error);
        activity.checkUserLogin();
    }
}
