/*
 * STAND-IN for the Tencent XG push SDK v2 (com.tencent.android.tpush), which no package registry serves.
 * Written for this build from the calls the app makes; no network, no device, no push server.
 */
package com.tencent.android.tpush;

/**
 * Result of an XGPushManager operation (registerPush / unregisterPush), called on the main thread.
 */
public interface XGIOperateCallback {

    /** @param data for registerPush, the device token */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
