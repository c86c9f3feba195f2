/*
 * STAND-IN for the Tencent XG push SDK v2 (com.tencent.android.tpush), which no package registry serves.
 * Written for this build from the calls the app makes; no network, no device, no push server.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push settings. The stand-in keeps the registration (account and token) in its own preferences file.
 */
public class XGPushConfig {

    static final String PREFS = "tpush_standin";
    static final String KEY_ACCOUNT = "account";
    static final String KEY_TOKEN = "token";

    static boolean debug;

    /** Turns on the stand-in's log of what it delivers (tag "XGPush"). */
    public static void enableDebug(Context context, boolean debugMode) {
        debug = debugMode;
    }

    public static boolean isEnableDebug(Context context) {
        return debug;
    }

    /** The device token of the current registration, or null when the app is not registered. */
    public static String getToken(Context context) {
        // The SDK's token comes from its server; here it is whatever this stub's registerPush
        // stored.
        return prefs(context).getString(KEY_TOKEN, null);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
