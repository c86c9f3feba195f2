/*
 * Dismisses a BaseActivity's dialogs on the main thread when a DelayedMessageTask posts to it.
 */
package com.pelrarix.edoctor_major.general.base;

import android.os.Handler;
import android.os.Message;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class DialogHandler extends Handler {
    final BaseActivity activity;

    DialogHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 closes both dialogs now and, when a loading dialog exists, schedules message 2
        // half a second later to close them again.
        if (msg.what == 1) {
            activity.dismissLoadingDelayed();
            activity.dismissDialogs();
        } else if (msg.what == 2) {
            // Message 2 dismisses both dialogs directly, and a failure becomes a toast.
            try {
                if (activity.messageDialog != null && activity.messageDialog.isShowing()) {
                    activity.messageDialog.dismiss();
                }

                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.dialog_err));
            }
        }
    }
}
