/*
 * STAND-IN for the Umeng update SDK (com.umeng.update), which no package registry serves.
 * Written for this build from the calls the app makes; no network, no update server.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Update checks. There is no update server here: every check answers "no update" (status 1) to the
 * listener, on the main thread.
 */
public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;

    /** Whether a found update pops its dialog by itself; with no update ever found, nothing to pop. */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Patch or full download of an update; with no update ever found, nothing to download. */
    public static void setDeltaUpdate(boolean delta) {
    }

    /** Checks for an update now, also on a mobile network. */
    public static void forceUpdate(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(1, new UpdateResponse());
            }
        });
    }

    /** Shows the dialog for an update found; the stand-in never finds one, so there is none to show. */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
