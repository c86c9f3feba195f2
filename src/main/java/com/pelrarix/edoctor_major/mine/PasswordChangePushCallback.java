/*
 * Push callback passed from PasswordChangeCallback. When that XGPush registration succeeds, it
 * unregisters push, using the change-password activity's application context reached through the
 * callback. A failure is ignored.
 */
package com.pelrarix.edoctor_major.mine;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * 注册推送回调
 */
class PasswordChangePushCallback implements XGIOperateCallback {

    final PasswordChangeCallback passwordCallback;

    PasswordChangePushCallback(PasswordChangeCallback passwordCallback) {
        this.passwordCallback = passwordCallback;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        XGPushManager.unregisterPush(passwordCallback.activity.getApplicationContext());
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        // Do nothing
    }

}// class PasswordChangePushCallback
