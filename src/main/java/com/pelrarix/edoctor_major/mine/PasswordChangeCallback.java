/*
 * Reads the JSON reply to a password change for ChangePasswordActivity, and its "code" field picks
 * the outcome. Code 104 reports a wrong old password and shows the error tip. Code 1100 shows a
 * system error toast. Code 0 wipes preferences except the username, re-registers push through
 * PasswordChangePushCallback, saves the new password encrypted and opens the login screen. Every
 * path dismisses the loading dialog, including bad JSON and network errors.
 */
package com.pelrarix.edoctor_major.mine;

import android.content.Intent;
import android.view.View;

import com.pelrarix.edoctor_major.AppApplication;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.UpdatePasswordCallback;
import com.pelrarix.edoctor_major.business.util.CryptoUtil;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.LoginActivity;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordChangeCallback implements UpdatePasswordCallback {

    final ChangePasswordActivity activity;

    PasswordChangeCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        Logger.getInstance().info("PasswordChange", data);
        JSONObject object;
        try {
            object = new JSONObject(data);
            // A missing or null code, or unparsable JSON, only dismisses the loading dialog.
            if (!object.isNull("code")) {
                // If "code" is present but not numeric, getInt throws a JSONException, which the
                // catch below handles.
                int code = object.getInt("code");
                if (code == 104) {
                    ToastUtil.showToastRes(activity.context, R.string.error_old_password);
                    activity.errorTipLayout.setVisibility(View.VISIBLE);
                } else if (code == 1100) {
                    ToastUtil.showToast(activity.context,
                            activity.getString(R.string.os_err));
                } else if (code == 0) {
                    activity.dismissLoadingDelayed();

                    ToastUtil.showToast(activity.context,
                            activity.getString(R.string.update_pwd_ok));
                    // The username is read before clearAll so that it survives. Every other stored
                    // preference is erased.
                    String username = PrefsUtil.getString(activity, "username");
                    PrefsUtil.clearAll(activity.context);
                    PrefsUtil.putString(activity.context, "username", username);
                    XGPushManager.registerPush(activity.getApplicationContext(),
                            "*", new PasswordChangePushCallback(this));
                    // This write comes after clearAll, so the new encrypted password is kept.
                    // Placing it before the wipe would erase it.
                    PrefsUtil.putString(activity.context, "password", CryptoUtil.encrypt(activity.newPassword));
                    AppApplication.getInstance().initSession();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                // Code 0 already dismissed the dialog above. This covers 104, 1100 and any other
                // code, such as 500, which dismisses the dialog and shows nothing else.
                if (code != 0) {
                    activity.dismissLoadingDelayed();
                }
            } else {
                activity.dismissLoadingDelayed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.dismissLoadingDelayed();
        }

    }

    @Override
    public void onError(Throwable throwable) {
        Logger.getInstance().info("Throwable", throwable);
        activity.dismissLoadingDelayed();
    }

}// class PasswordChangeCallback
