/*
 * Sets up the app when its process starts. It records itself as the static instance, starts the
 * http client, and then starts the crash reporter and the WeChat api once per process. It also
 * keeps a list of activities registered through addActivity. initSession and exit both finish
 * every listed activity and empty the list. clearSession only strips user details from crash
 * reports and leaves the screens open.
 */
package com.pelrarix.edoctor_major;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.pelrarix.edoctor_major.business.http.HttpClient;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: keeps the open activities of the session, the WeChat api and starts the http
 * client and the crash reporter.
 */
public class AppApplication extends Application {

    /**
     * WeChat app id (the same placeholder the share screen registers).
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Bugly app id.
     */
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * Shared by every caller and set only inside init; while it is null, init has not yet run in
     * this process.
     */
    public static IWXAPI wxApi;

    private static AppApplication instance;

    /**
     * Filled only by addActivity and emptied only by finishActivities; no method here removes a
     * single activity.
     */
    private List<Activity> activities = new LinkedList<Activity>();

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls, so getInstance returns this object from onCreate onward;
        // before onCreate it returns null.
        instance = this;
        // The http client is initialised before the crash reporter and WeChat api; both get the
        // application context rather than an activity.
        HttpClient.init(getApplicationContext());
        init(getApplicationContext());
    }

    /**
     * Starts what the app needs at launch: the crash reporter and the WeChat api.
     */
    public void init(Context context) {
        // wxApi doubles as a done flag: once it is set, later calls to init skip both the crash
        // reporter and the WeChat registration.
        if (wxApi == null) {
            CrashReport.initCrashReport(context, BUGLY_APP_ID, false);
            wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
    }

    /**
     * Duplicates are not checked, so adding the same activity twice makes finishActivities call
     * finish on it twice.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Starts a new session: the screens of the previous one are closed.
     */
    public void initSession() {
        finishActivities();
    }

    /**
     * Ends the signed-in user's session: the crash reporter forgets the user.
     */
    public void clearSession() {
        // The user id is overwritten and the three user-data keys are removed, while the screens
        // stay open.
        CrashReport.setUserId(this, "");
        CrashReport.removeUserData(this, "userid");
        CrashReport.removeUserData(this, "doctorName");
        CrashReport.removeUserData(this, "doctorId");
    }

    /**
     * Closes every open screen of the app.
     */
    public void exit() {
        finishActivities();
    }

    /**
     * Finishes activities in the order they were added, then clears the list, so a second call
     * right after finds nothing to finish.
     */
    private void finishActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
