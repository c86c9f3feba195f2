/*
 * STAND-IN for the Tencent XG push SDK v2 (com.tencent.android.tpush), which no package registry serves.
 * Written for this build from the calls the app makes; no network, no device, no push server.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.android.tpush.service.XGPushService;

import java.util.UUID;

/**
 * Registration with the push service. The stand-in registers at once: it records the account, makes a
 * device token from the package and the account, answers the callback with success and hands the
 * register result to the app's XGPushBaseReceiver, as the service does, on the main thread.
 */
public class XGPushManager {

    /**
     * Registers this device under an account ("*" registers it with no account, which unbinds the
     * account it had). The callback's onSuccess gets the token.
     */
    public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
        final Context appContext = context.getApplicationContext();
        // The SDK's token comes from its server; here it is a name-based (MD5) UUID of package and
        // account without dashes, so an account always gets the same 32 hex digits.
        final String token = UUID.nameUUIDFromBytes((appContext.getPackageName() + ":" + account).getBytes())
                .toString().replace("-", "");
        SharedPreferences.Editor editor = XGPushConfig.prefs(appContext).edit();
        editor.putString(XGPushConfig.KEY_TOKEN, token);
        if ("*".equals(account)) {
            editor.remove(XGPushConfig.KEY_ACCOUNT);
        } else {
            editor.putString(XGPushConfig.KEY_ACCOUNT, account);
        }
        editor.commit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Nothing here ever calls onFail, unlike the SDK, which reports a failed
                // registration through it.
                callback.onSuccess(token, 0);
                Intent feedback = new Intent(XGPushService.ACTION_FEEDBACK);
                feedback.putExtra(XGPushService.EXTRA_TYPE, XGPushService.TYPE_REGISTER);
                feedback.putExtra(XGPushService.EXTRA_TOKEN, token);
                feedback.putExtra(XGPushService.EXTRA_ACCOUNT, account);
                XGPushService.deliver(appContext, feedback);
            }
        });
    }

    /** Ends the registration: no message reaches the app until it registers again. */
    public static void unregisterPush(Context context) {
        final Context appContext = context.getApplicationContext();
        XGPushConfig.prefs(appContext).edit().clear().commit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent feedback = new Intent(XGPushService.ACTION_FEEDBACK);
                feedback.putExtra(XGPushService.EXTRA_TYPE, XGPushService.TYPE_UNREGISTER);
                XGPushService.deliver(appContext, feedback);
            }
        });
    }

    /** Stand-in only (tests): the account of the current registration, or null. */
    public static String getAccount(Context context) {
        return XGPushConfig.prefs(context).getString(XGPushConfig.KEY_ACCOUNT, null);
    }

    /**
     * Activity start/stop reporting for the service's statistics. The stand-in keeps no statistics and
     * posts no notifications of its own, so there is nothing to do.
     */
    public static void onActivityStarted(Activity activity) {
    }

    public static void onActivityStoped(Activity activity) {
    }
}
