/*
 * STAND-IN for the Tencent XG push SDK v2 (com.tencent.android.tpush), which no package registry serves.
 * Written for this build from the calls the app makes; no network, no device, no push server.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.service.XGPushService;

/**
 * The app's receiver of push messages and results. It turns the service's broadcasts (actions
 * PUSH_MESSAGE and FEEDBACK, sent by the stand-in XGPushService / XGPushManager) into the callbacks.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final int SUCCESS = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The deliver method of this stub always puts 0 here, so these callbacks never see a
        // failure code, unlike the SDK's receiver, which passes a nonzero code when an operation
        // fails.
        int errorCode = intent.getIntExtra(XGPushService.EXTRA_ERROR_CODE, SUCCESS);
        String title = intent.getStringExtra(XGPushService.EXTRA_TITLE);
        String content = intent.getStringExtra(XGPushService.EXTRA_CONTENT);
        String customContent = intent.getStringExtra(XGPushService.EXTRA_CUSTOM_CONTENT);
        long msgId = intent.getLongExtra(XGPushService.EXTRA_MSG_ID, 0L);
        if (XGPushService.ACTION_PUSH_MESSAGE.equals(action)) {
            onTextMessage(context, new XGPushTextMessage(title, content, customContent));
        } else if (XGPushService.ACTION_FEEDBACK.equals(action)) {
            // This dispatch never calls onSetTagResult or onDeleteTagResult, while the SDK's
            // receiver calls them after its tag operations.
            switch (intent.getIntExtra(XGPushService.EXTRA_TYPE, 0)) {
                case XGPushService.TYPE_REGISTER:
                    onRegisterResult(context, errorCode, new XGPushRegisterResult(
                            intent.getStringExtra(XGPushService.EXTRA_TOKEN),
                            intent.getStringExtra(XGPushService.EXTRA_ACCOUNT)));
                    break;
                case XGPushService.TYPE_UNREGISTER:
                    onUnregisterResult(context, errorCode);
                    break;
                case XGPushService.TYPE_NOTIFACTION_SHOWED:
                    onNotifactionShowedResult(context, new XGPushShowedResult(msgId, title, content,
                            customContent, intent.getStringExtra(XGPushService.EXTRA_ACTIVITY)));
                    break;
                case XGPushService.TYPE_NOTIFACTION_CLICKED:
                    onNotifactionClickedResult(context, new XGPushClickedResult(msgId, title, content,
                            customContent, intent.getLongExtra(XGPushService.EXTRA_ACTION_TYPE,
                                    XGPushClickedResult.NOTIFACTION_CLICKED_TYPE)));
                    break;
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
