/*
 * Handles the result of push registration: success stores ISPUSH as true. On failure it registers
 * again while the activity's counter is below 5. With the counter going 0 to 5, that is five
 * retries after the first attempt, and the sixth failure in a row shows a toast with the error
 * code and message.
 */
package com.pelrarix.edoctor_major.main;

import android.annotation.SuppressLint;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {
    final MainActivity activity;

    PushRegisterCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        PrefsUtil.putBoolean(activity.context, "ISPUSH", true);
        Logger.getInstance().debug("RegisterPush", "success");
    }

    /**
     * 注册失败时再次注册，最多5次
     */
    @Override
    @SuppressLint("StringFormatMatches")
    public void onFail(Object data, int errCode, String msg) {
        if (activity.pushRetryCount < 5) {
            activity.pushRetryCount++;
            activity.registerPush();
        } else {
            ToastUtil.showToast(activity.context, String.format(activity.getString(R.string.xg_regist_err), errCode, msg));
        }
    }
}
