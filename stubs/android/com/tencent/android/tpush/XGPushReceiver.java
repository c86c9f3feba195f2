/*
 * STAND-IN for the Tencent XG push SDK v2 (com.tencent.android.tpush), which no package registry serves.
 * Written for this build from the calls the app makes; no network, no device, no push server.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's receiver that wakes its service on system events. The stand-in service needs no waking.
 */
public class XGPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
