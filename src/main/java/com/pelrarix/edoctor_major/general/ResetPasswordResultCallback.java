/*
 * Reads the JSON reply to a password reset for DoFindPasswordActivity and turns its "code" field
 * into a toast. Only code 0 closes the screen. A failed request shows the os_err message.
 */
package com.pelrarix.edoctor_major.general;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ResetPasswordCallback;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordResultCallback implements ResetPasswordCallback {

    final DoFindPasswordActivity activity;

    ResetPasswordResultCallback(DoFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String res) {
        Logger.getInstance().info("PasswordReset", res);
        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(res);
            // A reply that has no code, or that is not valid JSON, changes nothing on screen; only
            // the stack trace is printed.
            if (!jsonObject.isNull("code")) {
                int code = jsonObject.getInt("code");
                // 104, 1001 and 1100 each pick their own message string. Any other non-zero code
                // shows no toast but still reaches the loading dismissal below.
                if (code == 104) {
                    ToastUtil.showToastRes(activity, R.string.error_old_password);
                } else if (code == 1001) {
                    ToastUtil.showToast(activity, activity.getString(R.string.yzm_err));
                } else if (code == 1100) {
                    ToastUtil.showToast(activity, activity.getString(R.string.os_err));
                } else if (code == 0) {
                    ToastUtil.showToast(activity, activity.getString(R.string.reset_pwd_ok));
                    activity.finish();
                }
                activity.dismissLoadingDelayed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex) {
        ToastUtil.showToast(activity, activity.getString(R.string.os_err));
    }
}
