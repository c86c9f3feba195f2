/*
 * STAND-IN for the Tencent XG push SDK v2 (com.tencent.android.tpush), which no package registry serves.
 * Written for this build from the calls the app makes; no network, no device, no push server.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.os.Bundle;

/**
 * The SDK's activity behind its own notifications. The stand-in posts no notifications, so it only
 * closes itself if something starts it.
 */
public class XGPushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
