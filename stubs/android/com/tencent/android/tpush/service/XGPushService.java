/*
 * STAND-IN for the Tencent XG push SDK v2 (com.tencent.android.tpush), which no package registry serves.
 * Written for this build from the calls the app makes; no network, no device, no push server.
 */
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.android.tpush.XGPushConfig;

/**
 * The push service. There is no push server here: a run (a test, a control call) hands a message to the
 * app through the static methods below, which broadcast it to the app's XGPushBaseReceiver (declared
 * in the manifest with the PUSH_MESSAGE / FEEDBACK actions) as the real service does. A message
 * reaches the app only while it is registered (XGPushManager.registerPush, not yet unregistered).
 * Broadcasts are delivered on the main looper: idle it afterwards.
 */
public class XGPushService extends Service {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ERROR_CODE = "errCode";
    public static final String EXTRA_MSG_ID = "msgId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_ACTIVITY = "activity";
    public static final String EXTRA_ACTION_TYPE = "actionType";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ACCOUNT = "account";

    /** FEEDBACK types. */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_UNREGISTER = 2;
    public static final int TYPE_NOTIFACTION_SHOWED = 3;
    public static final int TYPE_NOTIFACTION_CLICKED = 4;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A pass-through message (onTextMessage). customContent is a JSON object string or null.
     * Returns false (nothing sent) when the app is not registered.
     */
    public static boolean pushTextMessage(Context context, String title, String content, String customContent) {
        Intent intent = message(ACTION_PUSH_MESSAGE, title, content, customContent);
        return deliverIfRegistered(context, intent);
    }

    /**
     * A notification message the service has shown (onNotifactionShowedResult); activity is the class
     * name the notification opens. Returns false when the app is not registered.
     */
    public static boolean notificationShowed(Context context, long msgId, String title, String content,
                                             String customContent, String activity) {
        Intent intent = message(ACTION_FEEDBACK, title, content, customContent);
        intent.putExtra(EXTRA_TYPE, TYPE_NOTIFACTION_SHOWED);
        intent.putExtra(EXTRA_MSG_ID, msgId);
        intent.putExtra(EXTRA_ACTIVITY, activity);
        return deliverIfRegistered(context, intent);
    }

    /**
     * The user opened (XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) or cleared
     * (NOTIFACTION_DELETED_TYPE) a notification of the service (onNotifactionClickedResult).
     * Returns false when the app is not registered.
     */
    public static boolean notificationClicked(Context context, long msgId, String title, String content,
                                              String customContent, long actionType) {
        Intent intent = message(ACTION_FEEDBACK, title, content, customContent);
        intent.putExtra(EXTRA_TYPE, TYPE_NOTIFACTION_CLICKED);
        intent.putExtra(EXTRA_MSG_ID, msgId);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        return deliverIfRegistered(context, intent);
    }

    private static Intent message(String action, String title, String content, String customContent) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_CUSTOM_CONTENT, customContent);
        return intent;
    }

    private static boolean deliverIfRegistered(Context context, Intent intent) {
        if (XGPushConfig.getToken(context) == null) {
            return false;
        }
        deliver(context, intent);
        return true;
    }

    /** Broadcasts a PUSH_MESSAGE / FEEDBACK intent to the app's own receivers, with SUCCESS. */
    public static void deliver(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        // Always 0 in this stub: the SDK's service reports a failed operation with a nonzero
        // errCode.
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        if (XGPushConfig.isEnableDebug(context)) {
            Log.d("XGPush", "deliver " + intent + " " + intent.getExtras());
        }
        context.sendBroadcast(intent);
    }
}
