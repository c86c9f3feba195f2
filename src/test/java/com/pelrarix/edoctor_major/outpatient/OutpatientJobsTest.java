/*
 * Robolectric tests that drive the outpatient audit screens against the test server, logged in as
 * wangjg before each test. A hub activity receives a role list and an optional toTitle that pick
 * its tab. Its rows open PatientDetailsActivity with outId for auditing or with outFid for
 * read-only viewing. Results are handed back to the hub through receiveResult, just as the
 * platform would deliver them. Assertions check both the widgets and the server's outpatient and
 * resInfo records, and two tests exercise the sort comparator and the adapter directly on built
 * data.
 */
package com.pelrarix.edoctor_major.outpatient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrarix.edoctor_major.AppTestBase;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.outpatient.fragment.ExamineFragment;
import com.pelrarix.edoctor_major.outpatient.fragment.OutAudQueryFragment;
import com.pelrarix.edoctor_major.outpatient.fragment.adapter.OutpatientAdapter;
import com.pelrarix.edoctor_major.outpatient.fragment.adapter.OutpatientDateComparator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs P1-P6: the outpatient audit hub, its two lists, auditing a request, visit details, photo preview. */
public class OutpatientJobsTest extends AppTestBase {

    /**
     * Passed as the roles extra; with both roles granted, the hub shows both tabs.
     */
    static final ArrayList<String> AUDITOR = new ArrayList<String>(Arrays.asList("DOCTOR_REPORT", "DOCTOR_AUDIT_OUTPATITENT"));

    @Before
    public void login() {
        loginAs("wangjg", "123456");
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Unlike the operation tests' helper, this one needs a non-null intent.
        return Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup().get();
    }

    static Intent hubIntent(ArrayList<String> roles, String toTitle) {
        return new Intent().putStringArrayListExtra("roles", roles).putExtra("toTitle", toTitle);
    }

    static void waitFor(final Callable<Boolean> c) {
        waitUntil(c);
    }

    /**
     * Waits until the list has at least one row, so a list that stays empty never passes.
     */
    static ListAdapter waitRows(final ListView list) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        return list.getAdapter();
    }

    static void waitToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Needs an exact match with the latest toast only, so a later toast hides an
                // earlier match.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static PatientDetailsActivity details(Intent intent) {
        final PatientDetailsActivity a = start(PatientDetailsActivity.class, intent);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.outpatient != null;
            }
        });
        return a;
    }

    static View find(View v, String text) {
        // Unlike the operation tests' find, this one does not skip views that are not shown.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String state(String id) {
        return server.find("outpatients", id).get("state").getAsString();
    }

    @Test
    public void p1HubShowsTabsByRoleAndOpensTabTwoForAuditPass() {
        OutpatienAuditActivity hub = start(OutpatienAuditActivity.class, hubIntent(AUDITOR, "audit_pass"));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_outaud_title).getVisibility());
        assertTrue(hub.findViewById(R.id.tv_outaud_query).isSelected());
        assertTrue(hub.findViewById(R.id.lv_out_aud).isShown());
        assertFalse(hub.findViewById(R.id.lv_examine).isShown());
        hub.findViewById(R.id.tv_outaud_examine).performClick();
        // The main looper is idled so the tab switch takes effect before visibility is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(hub.findViewById(R.id.lv_examine).isShown());
        hub.findViewById(R.id.btn_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
        // Nothing was changed, so the hub reports isUpdateModule "no".
        assertEquals("no", shadowOf(hub).getResultIntent().getStringExtra("isUpdateModule"));

        // Started with no roles: the hub shows a notice, hides the tab bar and never creates the
        // pending list.
        OutpatienAuditActivity noRole = start(OutpatienAuditActivity.class, new Intent());
        assertEquals(View.VISIBLE, noRole.findViewById(R.id.tv_no_roles).getVisibility());
        assertEquals(View.GONE, noRole.findViewById(R.id.ll_outaud_title).getVisibility());
        assertEquals(hub.getString(R.string.outaud_query), ((TextView) noRole.findViewById(R.id.tv_title)).getText().toString());
        assertNull(noRole.findViewById(R.id.lv_examine));
    }

    @Test
    public void p2PendingListOpensAuditAndRefreshesAfterARejection() {
        final OutpatienAuditActivity hub = start(OutpatienAuditActivity.class, hubIntent(AUDITOR, null));
        final ListView list = (ListView) hub.findViewById(R.id.lv_examine);
        ListAdapter rows = waitRows(list);
        // The row count is kept so the refresh below can be checked as exactly one row fewer.
        final int before = rows.getCount();
        final String id = ((Outpatient) rows.getItem(0)).getId();
        list.performItemClick(rows.getView(0, null, list), 0, 0);
        Intent open = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(id, open.getStringExtra("outId"));

        PatientDetailsActivity audit = details(open);
        audit.noView.performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_patient_beizhu)).setText("请先到社区医院就诊");
        clickInDialog("确定");
        waitToast(hub.getString(R.string.outaud_no_tongguo_toast));
        assertTrue(audit.isFinishing());
        assertEquals("refuse", state(id));
        assertEquals("请先到社区医院就诊", server.find("outpatients", id).get("auditRemark").getAsString());

        // The audit result is handed back to the hub as the platform would, which makes the
        // pending list reload.
        shadowOf(hub).receiveResult(open, shadowOf(audit).getResultCode(), shadowOf(audit).getResultIntent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == before - 1;
            }
        });
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertFalse(id.equals(((Outpatient) list.getAdapter().getItem(i)).getId()));
        }
        hub.finish();
        // After a rejection the hub's own result changes to "yes".
        assertEquals("yes", shadowOf(hub).getResultIntent().getStringExtra("isUpdateModule"));
    }

    @Test
    public void p3UpcomingVisitsSortedWithDateHeadersOpenDetails() {
        OutpatienAuditActivity hub = start(OutpatienAuditActivity.class, hubIntent(AUDITOR, "audit_pass"));
        ListView list = (ListView) hub.findViewById(R.id.lv_out_aud);
        ListAdapter rows = waitRows(list);
        assertTrue(rows.getCount() >= 2);
        String last = "";
        for (int i = 0; i < rows.getCount(); i++) {
            String date = ((Outpatient) rows.getItem(i)).getOutDate();
            assertTrue(date.compareTo(last) >= 0);
            TextView header = (TextView) rows.getView(i, null, list).findViewById(R.id.tv_lv_title);
            // A header is visible exactly when a row's date differs from the previous row's, and
            // it shows that date.
            assertEquals(!date.equals(last), header.getVisibility() == View.VISIBLE);
            if (header.getVisibility() == View.VISIBLE) {
                assertEquals(date, header.getText().toString());
            }
            last = date;
        }
        assertEquals(LocalDate.now().plusDays(2).toString(), ((Outpatient) rows.getItem(0)).getOutDate());
        list.performItemClick(rows.getView(0, null, list), 0, 0);
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(PatientDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(((Outpatient) rows.getItem(0)).getId(), open.getStringExtra("outFid"));
    }

    /**
     * The rule the upcoming list rests on: sorted by date (days repeat), header on the first row of a day;
     * visits without a readable date last.
     */
    @Test
    public void upcomingVisitsSortByDateWithManyVisitsOnTheSameDays() {
        Gson gson = new Gson();
        List<Outpatient> visits = new ArrayList<Outpatient>();
        for (int i = 0; i < 40; i++) {
            // The day is 1 + (7i mod 5). i = 0..4 gives days 1, 3, 5, 2, 4, so the 40 visits
            // spread eight to each of days 1 to 5.
            visits.add(gson.fromJson("{\"id\":\"v" + i + "\",\"outDate\":\"2030-01-0" + (1 + (i * 7) % 5) + "\",\"syms\":[]}", Outpatient.class));
        }
        // One visit with no date and one with an unreadable date are inserted mid-list; after
        // sorting they must come last, at indexes 40 and 41.
        visits.add(7, gson.fromJson("{\"id\":\"none\",\"syms\":[]}", Outpatient.class));
        visits.add(20, gson.fromJson("{\"id\":\"bad\",\"outDate\":\"待定\",\"syms\":[]}", Outpatient.class));
        Collections.sort(visits, new OutpatientDateComparator());
        OutpatientAdapter adapter = new OutpatientAdapter(app(), visits);
        int headers = 0;
        for (int i = 0; i < visits.size(); i++) {
            // Rows from index 40 on are excluded because their dates are missing or unreadable and
            // cannot be compared.
            assertTrue(i == 0 || i >= 40 || visits.get(i - 1).getOutDate().compareTo(visits.get(i).getOutDate()) <= 0);
            headers += adapter.getView(i, null, null).findViewById(R.id.tv_lv_title).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals("none", visits.get(40).getId());
        assertEquals("bad", visits.get(41).getId());
        // The five dates give five headers, and the two undated rows at the end add one more.
        assertEquals(6, headers);
    }

    @Test
    public void p4AuditAssignedRequestPicksDoctorAndSlotThenApproves() {
        PatientDetailsActivity audit = details(new Intent().putExtra("outId", "o2"));
        assertEquals("刘敏", audit.nameView.getText().toString());
        assertEquals("未填", audit.introductionView.getText().toString());
        audit.timesView.performClick();
        // Tapping the time before a doctor is chosen only shows the select_doctor toast.
        assertEquals(audit.getString(R.string.select_doctor), ShadowToast.getTextOfLatestToast());
        audit.teamDoctorView.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        clickInDialog("张伟");
        assertEquals("张伟", audit.teamDoctorView.getText().toString());
        final Dialog doctors = ShadowDialog.getLatestDialog();
        audit.timesView.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The slot dialog counts as open once the latest dialog is no longer the doctor
                // dialog.
                return ShadowDialog.getLatestDialog() != doctors;
            }
        });
        String slot = LocalDate.now().plusDays(5) + " 下午";
        clickInDialog(slot);
        assertEquals(slot, audit.timesView.getText().toString());
        audit.yesView.performClick();
        clickInDialog("确定");
        waitToast(audit.getString(R.string.outaud_tongguo_toast));
        assertTrue(audit.isFinishing());
        assertEquals("yes", shadowOf(audit).getResultIntent().getStringExtra("isUpdateModule"));
        assertEquals("pass", state("o2"));
        assertEquals("ri4", server.find("outpatients", "o2").get("resInfoId").getAsString());
        // Approving links the request to slot ri4 and lowers that slot's remain to 0.
        assertEquals(0, server.find("resInfos", "ri4").get("remain").getAsInt());
    }

    /** A record that fails to load leaves approve and the doctor field without effect. */
    @Test
    public void p4RecordThatFailedToLoadIgnoresApproveAndDoctorTaps() {
        // No record has this id, so the load fails and the loading dialog is the last dialog
        // shown.
        PatientDetailsActivity audit = start(PatientDetailsActivity.class, new Intent().putExtra("outId", "gone"));
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !loading.isShowing();
            }
        });
        audit.yesView.performClick();
        audit.teamDoctorView.performClick();
        assertNull(audit.outpatient);
        // The two taps opened no new dialog, and the record stays null.
        assertEquals(loading, ShadowDialog.getLatestDialog());
    }

    /** A pager may mark the lists hidden before their views exist. */
    @Test
    public void listsHiddenBeforeTheirViewsExist() {
        // Fragments that were never attached must accept setUserVisibleHint(false) without
        // throwing.
        new ExamineFragment().setUserVisibleHint(false);
        new OutAudQueryFragment().setUserVisibleHint(false);
    }

    @Test
    public void p5VisitDetailsAreReadOnly() {
        PatientDetailsActivity visit = details(new Intent().putExtra("outFid", "o4"));
        assertEquals("赵静", visit.nameView.getText().toString());
        assertEquals("王建国", visit.teamDoctorView.getText().toString());
        // In view mode the time reads the date, two spaces, then the period, and it cannot be
        // tapped.
        assertEquals(LocalDate.now().plusDays(4) + "  下午", visit.timesView.getText().toString());
        assertFalse(visit.timesView.isClickable());
        assertEquals(View.GONE, visit.yesView.getVisibility());
        assertEquals(View.GONE, visit.noView.getVisibility());
    }

    @Test
    public void p6PhotoPreviewPagesWithCounterAndTapCloses() {
        PatientDetailsActivity audit = details(new Intent().putExtra("outId", "o1"));
        ((ViewGroup) audit.checkImgScroll.getChildAt(0)).getChildAt(0).performClick();
        Intent open = shadowOf(audit).getNextStartedActivity();
        assertEquals(PreviewPhotoActivity.class.getName(), open.getComponent().getClassName());
        ArrayList<String> urls = open.getStringArrayListExtra("imgUrl");
        assertTrue(urls.get(0).endsWith("/files/check_thumb_1.png"));

        // Two extra copies of the first URL make three pages. An ID of 1 starts on the second
        // page, so the counter reads 2/3.
        urls.add(urls.get(0));
        urls.add(urls.get(0));
        PreviewPhotoActivity preview = start(PreviewPhotoActivity.class, new Intent().putStringArrayListExtra("imgUrl", urls).putExtra("ID", 1));
        assertEquals("2/3", preview.indexText.getText().toString());
        ViewPager pager = (ViewPager) preview.findViewById(R.id.preview_vp);
        pager.setCurrentItem(2);
        assertEquals("3/3", preview.indexText.getText().toString());
        View photo = pager.getChildAt(0);
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A press and release 50 ms apart at the centre of the page count as a tap. Idling 500 ms
        // lets the delayed tap handling run and close the preview.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(preview.isFinishing());
        // Opened without an image list, the preview shows no page.
        assertEquals(0, start(PreviewPhotoActivity.class, new Intent().putExtra("ID", 0)).imageCount);
    }
}
