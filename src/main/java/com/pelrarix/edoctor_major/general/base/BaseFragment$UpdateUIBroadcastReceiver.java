package com.pelrarix.edoctor_major.general.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelrarix.edoctor_major.business.util.Logger;

public class BaseFragment$UpdateUIBroadcastReceiver extends BroadcastReceiver {
    BaseFragment fragment;

    public BaseFragment$UpdateUIBroadcastReceiver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.getInstance().info("UpdateUIBroadcastReceiver", "接收广播");
        fragment.onUpdateUI();
    }
}
