/*
 * Robolectric tests of push handling in the app. Setup grants permissions, logs in and builds the
 * home activity, then polls until a push token appears in prefs, so every test starts after
 * registration. Tests inject messages through XGPushService.pushTextMessage or notificationShowed,
 * then idle the main looper so the posted work runs. Results are read from the shadow
 * NotificationManager by notification id, from shadow vibrator and activity records, from the
 * latest toast and from NotificationDbHelper's table. The "isVibrator" pref decides vibration, and
 * the process importance given to the shadow ActivityManager decides what a notification tap
 * starts.
 */
package com.pelrarix.edoctor_major.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListView;

import com.pelrarix.edoctor_major.AppTestBase;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.chemotherapy.ChemotherapyActivity;
import com.pelrarix.edoctor_major.general.OneActivity;
import com.pelrarix.edoctor_major.main.MainActivity;
import com.pelrarix.edoctor_major.report.PatientCounselingActivity;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push jobs N1-N4: registration, pass-through messages, notification taps, shown notifications. */
public class PushTest extends AppTestBase {

    /**
     * Kept in the order of R.array.notification_title: the type at index i is shown under title
     * titles[i] and notification id i + 1, so "report" uses id 1, "operation" id 4 and "chemo" id
     * 5.
     */
    private static final String[] TYPES = {"report", "audit_submit", "audit_pass", "operation", "chemo"};

    @Before
    public void logInAndOpenHome() {
        grantPermissions();
        loginAs("wangjg", "123456");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Registration finishes asynchronously; the tests read the account and token only after
        // this poll sees a stored token.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PrefsUtil.getString(app(), "token") != null;
            }
        });
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Looks the notification up by the id the push code posted it under, in the shadow
     * NotificationManager.
     */
    private static Notification notification(int id) {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void homeStartRegistersWithTheUserIdAndStoresTheToken() {
        // The push account must be the logged-in user's id, and the stored token must match the
        // one the push config holds.
        assertEquals(PrefsUtil.getString(app(), "userid"), XGPushManager.getAccount(app()));
        assertEquals(XGPushConfig.getToken(app()), PrefsUtil.getString(app(), "token"));
    }

    @Test
    public void messageShowsItsTypesNotificationVibratesPerSettingsAndUpdatesOpenScreens() {
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration is turned off before the first message, so the shadow vibrator has recorded no
        // pattern at the null check below.
        PrefsUtil.putString(app(), "isVibrator", "noVibrator");
        assertTrue(XGPushService.pushTextMessage(app(), "operation", "明天有2台手术", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("明天有2台手术", notification(4).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(shadowOf(vibrator).getPattern());

        final PatientCounselingActivity open = Robolectric.buildActivity(PatientCounselingActivity.class).setup().get();
        final ListView list = (ListView) open.findViewById(R.id.lv_pat_cou);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // The report count is taken only once the adapter exists, so the later wait can expect
        // exactly one more row.
        final int before = list.getAdapter().getCount();
        // Only the screen marked as top reloads on a push; the server then gets one new report for
        // that reload to pick up.
        setTopActivity(PatientCounselingActivity.class);
        server.patientAsks("p3", "d1", "又有新情况");
        // Vibration is turned on for the loop, so the last message leaves the pattern {300, 500}
        // checked after it.
        PrefsUtil.putString(app(), "isVibrator", "Vibrator");
        String[] titles = app().getResources().getStringArray(R.array.notification_title);
        for (int i = 0; i < TYPES.length; i++) {
            XGPushService.pushTextMessage(app(), TYPES[i], "内容" + i, "{}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], notification(i + 1).extras.getString(Notification.EXTRA_TITLE));
            assertEquals("内容" + i, notification(i + 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // Only the "report" type at index 0 is expected to reload the open report list.
            if (i == 0) {
                // the open report list reloads and shows the new report
                waitUntil(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return list.getAdapter().getCount() == before + 1;
                    }
                });
            }
        }
        assertArrayEquals(new long[]{300, 500}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void tappingANotificationOpensItsScreenInFrontAndFromBackground() throws Exception {
        XGPushService.pushTextMessage(app(), "report", "新的报告", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // Earlier starts are cleared so the next two records come from the notification tap alone.
        shadowOf(app()).clearNextStartedActivities();
        notification(1).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the stack of startActivities top first: the target, then home under it
        Intent target = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PatientCounselingActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("report", target.getStringExtra("toTitle"));

        // A process entry for this package with background importance makes the app look not in
        // front. The tap then starts OneActivity directly, passing the type and the message's
        // custom JSON, instead of home plus target.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(activityManager()).setProcesses(Arrays.asList(process));
        XGPushService.pushTextMessage(app(), "chemo", "新的化疗预约", "{\"id\":\"c1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        notification(5).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = shadowOf(app()).getNextStartedActivity();
        assertEquals(OneActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("chemo", launch.getStringExtra("toTitle"));
        assertEquals("{\"id\":\"c1\"}", launch.getStringExtra("customContent"));
    }

    @Test
    public void shownNotificationIsRecordedWithItsToast() {
        // Message id 42 is stored as text, which is why the row below is compared with "42".
        XGPushService.notificationShowed(app(), 42L, "chemo", "新的化疗预约", "{}", ChemotherapyActivity.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您有1条新消息", ShadowToast.getTextOfLatestToast());
        Cursor c = new NotificationDbHelper(app()).getReadableDatabase().rawQuery(
                "SELECT msg_id, title, content, activity FROM notification", null);
        // moveToLast reads the newest row, so rows from earlier tests cannot fail the check.
        assertTrue(c.moveToLast());
        assertEquals("42", c.getString(0));
        assertEquals("chemo", c.getString(1));
        assertEquals("新的化疗预约", c.getString(2));
        assertEquals(ChemotherapyActivity.class.getName(), c.getString(3));
        c.close();
    }
}
