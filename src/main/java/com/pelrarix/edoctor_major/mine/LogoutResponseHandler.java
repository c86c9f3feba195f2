/*
 * Handles the logout result for SystemSetActivity. On success it clears the session and
 * preferences but keeps the saved username and email. It then cancels all notifications and
 * re-registers push under "*" with LogoutPushCallback, which unregisters once registration
 * succeeds. Last, it starts a fresh session and opens the login screen. An error only dismisses
 * the dialogs.
 */
package com.pelrarix.edoctor_major.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pelrarix.edoctor_major.AppApplication;
import com.pelrarix.edoctor_major.business.api.LogoutView;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.general.LoginActivity;
import com.tencent.android.tpush.XGPushManager;

/**
 * 注销回调
  */
class LogoutResponseHandler implements LogoutView {

    final SystemSetActivity activity;

    LogoutResponseHandler(SystemSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogoutSuccess() {
        activity.dismissDialogs();

        AppApplication.getInstance().clearSession();

        // Both values are read before clearAll and written back after it. Moving these reads below
        // the wipe would lose them.
        String  username = PrefsUtil.getString(activity, "username");
        String emailaddress = PrefsUtil.getString(activity, "toEmail");
        PrefsUtil.clearAll(activity.context);
        PrefsUtil.putString(activity.context, "username", username);
        PrefsUtil.putString(activity.context, "toEmail", emailaddress);

        NotificationManager manager = (NotificationManager) activity.getSystemService(
                Context.NOTIFICATION_SERVICE);
        manager.cancelAll();

        XGPushManager.registerPush(activity.getApplicationContext(),
                "*", new LogoutPushCallback(this));
        AppApplication.getInstance().initSession();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    public void onError(Throwable throwable) {
        activity.dismissDialogs();
    }

}// class LogoutResponseHandler
