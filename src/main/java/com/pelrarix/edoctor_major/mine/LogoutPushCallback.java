/*
 * Push callback used after logout. When the XGPush registration that LogoutResponseHandler starts
 * succeeds, it unregisters push, using the application context reached through that handler's
 * activity. A failed registration is ignored.
 */
package com.pelrarix.edoctor_major.mine;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * 反注册推送回调
 */
class LogoutPushCallback implements XGIOperateCallback {

    final LogoutResponseHandler logoutCallback;

    LogoutPushCallback(LogoutResponseHandler logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        XGPushManager.unregisterPush(logoutCallback.activity.getApplicationContext());
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        // Do nothing
    }

}// class LogoutPushCallback
