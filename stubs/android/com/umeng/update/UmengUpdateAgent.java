/*
 * STAND-IN for the Umeng update SDK (com.umeng.update), which no package registry serves.
 * Written for this build from the calls the app makes; its update server is the stand-in server the
 * app is pointed at (the "edoctor.server" setting), whose /dapp/checkupdate serves the newest version.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Update checks: the app's own versionCode against the newest version the server offers. The answer
 * goes to the listener on the main thread: 0 newer version, 1 none newer, 3 server not reached.
 */
public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;

    /** Whether a found update pops its dialog by itself; the app turns it off and shows it itself. */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Patch or full download of an update; the stand-in downloads nothing. */
    public static void setDeltaUpdate(boolean delta) {
    }

    /** Checks for an update now, also on a mobile network. */
    public static void forceUpdate(final Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UpdateResponse response = new UpdateResponse();
                int status;
                try {
                    int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    JSONObject reply = new JSONObject(get(System.getProperty("edoctor.server", "http://localhost:8080")
                            + "/dapp/checkupdate"));
                    JSONObject newest = reply.optJSONObject("rs");
                    response.hasUpdate = reply.optInt("code", -1) == 0 && newest != null
                            && newest.optInt("versionCode") > versionCode;
                    if (response.hasUpdate) {
                        response.version = newest.optString("versionName");
                        response.note = newest.optString("note");
                    }
                    status = response.hasUpdate ? 0 : 1;
                } catch (Exception e) {
                    // Any failure, a reply that is not JSON included, reports 3, while the SDK's 3
                    // means a timeout.
                    status = 3;
                }
                final int updateStatus = status;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUpdateReturned(updateStatus, response);
                    }
                });
            }
        }).start();
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } finally {
            connection.disconnect();
        }
    }

    /** Shows the version found and its note. */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        // Unlike the SDK's update dialog, this one offers no button to download or install the
        // update.
        new AlertDialog.Builder(context).setTitle(updateInfo.version).setMessage(updateInfo.note).show();
    }
}
