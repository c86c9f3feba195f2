/*
 * Updates DoFindPasswordActivity's SMS-code button and phone field in response to three message
 * codes, writing the activity's shared countdown state. Code -9 starts a cycle by launching a
 * CountdownTask thread. That thread posts -7 once per second. Code -8 ends the cycle and resets
 * the counter to 60 for the next request. Because the activity creates this handler as a field
 * initializer, its messages run on the activity's UI thread, so every view change here happens
 * there.
 */
package com.pelrarix.edoctor_major.general;

import android.os.Handler;
import android.os.Message;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class CountdownHandler extends Handler {

    final DoFindPasswordActivity activity;

    CountdownHandler(DoFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == -7) {
            // The label is the current count followed by the sms_toast text; with countdown at 45
            // it reads "45" plus that string.
            activity.sendSmsButton.setText(activity.countdown + activity.getString(R.string.sms_toast));
            activity.phoneEditText.setEnabled(false);
        } else if (msg.what == -8) {
            activity.sendSmsButton.setText(R.string.get_yzm);
            activity.sendSmsButton.setEnabled(true);
            activity.phoneEditText.setEnabled(true);
            // Resetting here means the next -9 restarts the display and the thread from 60.
            activity.countdown = 60;
        } else if (msg.what == -9) {
            ToastUtil.showToast(activity,activity.getString(R.string.yzm_send_ok));
            activity.sendSmsButton.setEnabled(false);
            activity.sendSmsButton.setText(activity.countdown + activity.getString(R.string.sms_toast));
            // The thread runs independently of this handler and reports back only by posting
            // messages.
            new Thread(new CountdownTask(this)).start();
        }
    }
}
