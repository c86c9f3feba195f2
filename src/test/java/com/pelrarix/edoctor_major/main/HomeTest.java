/*
 * Robolectric tests that drive MainActivity against the base class's test server. Each test logs
 * in, builds the screen with home and uses waitUntil to poll until the asynchronous loads reach
 * the module grid or the news list before asserting. The helpers read what a user would see: badge
 * searches a freshly inflated tile for a visible BadgeView, questions counts the server's pending
 * questions to give the expected badge number, and waitNews waits for a new adapter instance. The
 * tests cover silent re-login, role checks on tiles, result-driven reloads, pull to refresh, deep
 * links by toTitle and the double back exit.
 */
package com.pelrarix.edoctor_major.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.AppTestBase;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.News;
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.util.CryptoUtil;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.discuss.CaseTextDetailsActivity;
import com.pelrarix.edoctor_major.general.widget.BadgeView;
import com.pelrarix.edoctor_major.operation.OperationReservationActivity;
import com.pelrarix.edoctor_major.outpatient.OutpatienAuditActivity;
import com.pelrarix.edoctor_major.report.PatientCounselingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs G6-G9: silent re-login, module grid, news list, deep links and exit. */
public class HomeTest extends AppTestBase {

    /**
     * Builds MainActivity and runs it through setup to a resumed state. A given intent keeps its
     * extras but has its target set to MainActivity, which changes the caller's intent object. A
     * null intent gives a bare launch intent.
     */
    static MainActivity home(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent == null ? new Intent(app(), MainActivity.class)
                : intent.setClass(app(), MainActivity.class)).setup().get();
    }

    /** The badge text the module grid shows on a tile, or null. */
    static String badge(MainActivity home, int position) {
        // The tile is inflated anew from the adapter with no convert view, so each call reflects
        // the adapter's current data, not a stale on-screen view.
        GridView grid = (GridView) home.findViewById(R.id.gvModule);
        return badgeIn(grid.getAdapter().getView(position, null, grid));
    }

    /**
     * Depth-first search for the first BadgeView in the tree. A hidden badge yields null and the
     * search moves on to later children, so a tile with no visible badge returns null.
     */
    private static String badgeIn(View v) {
        if (v instanceof BadgeView) {
            return v.getVisibility() == View.VISIBLE ? ((BadgeView) v).getText().toString() : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = badgeIn(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static void waitBadge(final MainActivity home, final int position, final String text) {
        // Redraws the tile on every poll, so a badge changed by a later server reply is eventually
        // seen.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(badge(home, position));
            }
        });
    }

    /**
     * Gives the expected count for the reports tile. It counts server report records whose
     * doctorId matches and whose state is "question". For example, two such records for d2 give 2,
     * which waitBadge compares with the text "2".
     */
    static int questions(String doctorId) {
        int n = 0;
        for (JsonObject r : server.all("reports")) {
            if (doctorId.equals(r.get("doctorId").getAsString()) && "question".equals(r.get("state").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /**
     * Passing the previously returned adapter as old detects a reload, because the wait only ends
     * when a different adapter instance is installed. Passing null simply waits for the first
     * load.
     */
    static ListAdapter waitNews(final MainActivity home, final ListAdapter old) {
        final ListView news = (ListView) home.findViewById(R.id.list_news);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return news.getAdapter() != null && news.getAdapter() != old;
            }
        });
        return news.getAdapter();
    }

    static void click(GridView grid, int position) {
        // Hands the grid a freshly inflated view for the position, as a real tap would, so the
        // click listener sees the same position and id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
    }

    // ---- G6: a 103 reply logs in again with the stored credentials and repeats the request ----

    @Test
    public void expiredTokenLogsInAgainAndRepeats() {
        loginAs("lifang", "654321");
        String token = new UserInfoDao(app()).load("u2").getToken();
        // Invalidates every issued token, so the home screen's first requests get the expired
        // reply and must log in again.
        server.expireTokens();
        MainActivity home = home(null);
        // Both the badge count and the news list arriving show that each refused request was
        // repeated after the re-login.
        waitBadge(home, 1, String.valueOf(questions("d2")));
        waitNews(home, null);
        assertNotEquals(token, new UserInfoDao(app()).load("u2").getToken());
    }

    @Test
    public void passwordChangedElsewhereSays2001() {
        loginAs("lifang", "654321");
        // Replaces the stored encrypted password with another one, so the silent re-login after
        // the expired token is refused.
        PrefsUtil.putString(app(), "password", CryptoUtil.encrypt("oldpass"));
        server.expireTokens();
        home(null);
        // counts and news both log in again and are refused
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == 2;
            }
        });
        assertEquals("用户名密码已改变，请重新登录", ShadowToast.getTextOfLatestToast());
        // Advances the main looper by a second, so delayed work posted after the refusal runs
        // before this test ends.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    // ---- G7: module grid, badges, role refusal, reload on RESULT_OK isUpdateModule=yes ----

    @Test
    public void moduleGridChecksRolesAndReloadsBadges() {
        loginAs("lifang", "654321");
        MainActivity home = home(null);
        // Taken before the reload, so the later check can expect exactly one more.
        int asked = questions("d2");
        waitBadge(home, 1, String.valueOf(asked));
        GridView grid = (GridView) home.findViewById(R.id.gvModule);
        // the reports tile's row, recycled for the operation tile (no count), shows no badge
        assertNull(badgeIn(grid.getAdapter().getView(2, grid.getAdapter().getView(1, null, grid), grid)));
        // Tile 2 needs a role this user lacks, so the click only toasts the authority message and
        // starts nothing.
        click(grid, 2);
        assertEquals(app().getString(R.string.insufficient_authority), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        click(grid, 1);
        // Reports open for a result so the home screen can react when they return. The intent
        // carries the user's roles as a list, here only DOCTOR_REPORT.
        ShadowActivity.IntentForResult reports = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PatientCounselingActivity.class.getName(), reports.intent.getComponent().getClassName());
        assertEquals("[DOCTOR_REPORT]", String.valueOf(reports.intent.getStringArrayListExtra("roles")));
        // The new question is added before the result arrives, so a badge of asked + 1 proves that
        // RESULT_OK with isUpdateModule "yes" reloads the counts.
        server.patientAsks("p1", "d2", "化疗后一直乏力，需要复查吗？");
        shadowOf(home).receiveResult(reports.intent, Activity.RESULT_OK, new Intent().putExtra("isUpdateModule", "yes"));
        waitBadge(home, 1, String.valueOf(asked + 1));
    }

    // ---- G8: news list, pull to refresh, tap opens the news ----

    @Test
    public void newsListRefreshesAndOpensNews() {
        loginAs("wangjg", "123456");
        MainActivity home = home(null);
        ListAdapter first = waitNews(home, null);
        // The seeded news holds four items.
        assertEquals(4, first.getCount());
        int asked = questions("d1");
        waitBadge(home, 1, String.valueOf(asked));
        // The question is added before the pull, so the badge rising after the refresh shows that
        // the pull also reloads the counts.
        server.patientAsks("p1", "d1", "伤口有点红肿");
        View layout = home.findViewById(R.id.refresh_view);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag, down near the top, moved 390 pixels lower and released within 100 ms,
        // which the refresh layout must take as a pull to refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        waitNews(home, first);
        waitBadge(home, 1, String.valueOf(asked + 1));
        ListView list = (ListView) home.findViewById(R.id.list_news);
        // Taps row 1 with a null view. The detail screen must receive that row's News id under the
        // nId extra.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CaseTextDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((News) list.getAdapter().getItem(1)).getId(), detail.getStringExtra("nId"));
        // no news: the empty text shows
        server.clear("news");
        t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        final View empty = home.findViewById(R.id.tv_nozixun);
        // After the refresh returns no rows, the empty-list text must become visible.
        waitUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        // the other tests get the seed's news again
        stopServer();
        startServer();
    }

    // ---- G9: deep links by toTitle, back twice exits ----

    @Test
    public void deepLinksOpenTheirScreensAndBackTwiceExits() {
        loginAs("wangjg", "123456");
        MainActivity op = home(new Intent().putExtra("toTitle", "operation"));
        Intent next = shadowOf(op).getNextStartedActivity();
        assertEquals(OperationReservationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("operation", next.getStringExtra("toTitle"));
        MainActivity audit = home(new Intent().putExtra("toTitle", "audit_pass"));
        next = shadowOf(audit).getNextStartedActivity();
        assertEquals(OutpatienAuditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("audit_pass", next.getStringExtra("toTitle"));
        assertTrue(next.getStringArrayListExtra("roles").contains("DOCTOR_AUDIT_OUTPATITENT"));

        // Clears kill records left by earlier tests, so wasKilled reflects only this back
        // sequence.
        ShadowProcess.clearKilledProcesses();
        // The first back only toasts the exit prompt and leaves the activity and the process
        // alive.
        audit.onBackPressed();
        assertEquals(app().getString(R.string.exit_system), ShadowToast.getTextOfLatestToast());
        assertTrue(!audit.isFinishing() && !ShadowProcess.wasKilled(Process.myPid()));
        // The second back finishes every home activity, including op built earlier, and kills the
        // process.
        audit.onBackPressed();
        assertTrue(audit.isFinishing() && op.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The stored user id and name survive this exit.
        assertEquals("u1", PrefsUtil.getString(app(), "userid"));
        assertEquals("wangjg", PrefsUtil.getString(app(), "username"));
    }
}
