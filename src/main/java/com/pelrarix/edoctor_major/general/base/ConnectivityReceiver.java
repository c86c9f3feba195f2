/*
 * Handles connectivity broadcasts for one BaseActivity. It fetches the connectivity service,
 * stores the service and the active network on the activity, and shows the error layout when there
 * is no active network or it is unavailable. Storing the manager here is what lets
 * RetryClickListener query the network later.
 */
package com.pelrarix.edoctor_major.general.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

class ConnectivityReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    ConnectivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            activity.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no connection at all, which is why
            // the null test comes before isAvailable.
            activity.networkInfo = activity.connectivityManager.getActiveNetworkInfo();
            if (activity.networkInfo == null || !activity.networkInfo.isAvailable()) {
                activity.showErrorLayout();
            } else {
                String name = activity.networkInfo.getTypeName();
                if (activity.networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (getResultCode() == 2) {

                    }
                } else if (activity.networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {

                } else if (activity.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                }
            }
        }
    }
}
