package com.pelrarix.edoctor_major.general.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelrarix.edoctor_major.business.util.Logger;

/**
 * 通过registerUpdateUIReceiver()注册，收到广播时调用onUpdateUI()
 */
public class BaseActivity$UpdateUIBroadcastReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    public BaseActivity$UpdateUIBroadcastReceiver(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.getInstance().info("UpdateUIBroadcastReceiver", "接收广播");
        if (intent.getExtras().getString("customContent") != null) {
            activity.getIntent().putExtras(intent.getExtras());
        }
        if (com.pelrarix.edoctor_major.business.util.AppUtil.isTopActivity(activity.activity, com.pelrarix.edoctor_major.business.util.AppUtil.getContextClassName(activity.activity))) {
            activity.onUpdateUI();
        }
    }
}
