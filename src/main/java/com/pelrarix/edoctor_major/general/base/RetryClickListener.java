/*
 * Handles the error layout's retry button by relaunching the current screen once the network is
 * back.
 */
package com.pelrarix.edoctor_major.general.base;

import android.content.Intent;
import android.view.View;

import com.pelrarix.edoctor_major.business.util.AppUtil;

class RetryClickListener implements View.OnClickListener {

    final BaseActivity activity;

    RetryClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reuses the manager stored by ConnectivityReceiver. With no available network, the click
        // does nothing and the error layout stays.
        activity.networkInfo = activity.connectivityManager.getActiveNetworkInfo();
        if (activity.networkInfo != null && activity.networkInfo.isAvailable()) {
            activity.applyStatusBar(activity.activity);
            activity.errorLayoutShown = false;

            Intent intent = new Intent();
            try {
                // Restarts the same activity class, looked up by its name, carrying the current
                // intent's extras, and then finishes this instance.
                intent.setClass(activity.activity, Class.forName(AppUtil.getContextClassName(activity.activity)));
                if (activity.activity.getIntent().getExtras() != null) {
                    intent.putExtras(activity.activity.getIntent().getExtras());
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            activity.activity.startActivity(intent);
            activity.activity.finish();
        }
    }
}
