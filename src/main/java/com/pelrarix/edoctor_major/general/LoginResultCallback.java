/*
 * Receives the outcome of a login request on behalf of LoginActivity. Every outcome first closes
 * the activity's dialogs. A server refusal shows the message carried in ApiStatus, and a thrown
 * error shows the fixed network_error string. Success opens MainActivity.
 */
package com.pelrarix.edoctor_major.general;

import android.content.Intent;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.LoginView;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.main.MainActivity;

/**
 * Login result: once the user is saved the home screen opens; a refused login shows the server's
 * message.
 */
class LoginResultCallback implements LoginView {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiStatus status) {
        Logger.getInstance().info("ErrorMessage", status);
        // Dialogs are closed before the toast on every path, so a progress dialog never stays over
        // the login form after a reply.
        activity.dismissDialogs();
        ToastUtil.showToast(activity, status.getMessage());
    }

    @Override
    public void onError(Throwable error) {
        Logger.getInstance().info("Throwable", error);
        activity.dismissDialogs();
        ToastUtil.showToastRes(activity, R.string.network_error);
    }

    @Override
    public void onTokenRefreshed() {
        activity.dismissDialogs();
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing the login screen after starting MainActivity takes it off the back stack, so
        // back from the home screen does not return to it.
        activity.finish();
    }
}
