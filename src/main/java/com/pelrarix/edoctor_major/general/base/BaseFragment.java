/*
 * Base for fragments that refresh on broadcasts. Whoever registers a receiver stores it in
 * updateReceiver, and onDestroy unregisters it through the host activity. Unlike the activity
 * version, the receiver calls onUpdateUI on every broadcast without checking whether the screen is
 * in front.
 */
package com.pelrarix.edoctor_major.general.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelrarix.edoctor_major.business.util.Logger;

public class BaseFragment extends Fragment {
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }
    public UpdateUIBroadcastReceiver updateReceiver;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateReceiver != null) {
            // Uses the host activity as the context, so it must run while the fragment is still
            // attached.
            getActivity().unregisterReceiver(updateReceiver);
        }
    }

    public void onUpdateUI() {

    }

    public static class UpdateUIBroadcastReceiver extends BroadcastReceiver {
        BaseFragment fragment;

        public UpdateUIBroadcastReceiver(BaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.getInstance().info("UpdateUIBroadcastReceiver", "接收广播");
            fragment.onUpdateUI();
        }
    }
}
