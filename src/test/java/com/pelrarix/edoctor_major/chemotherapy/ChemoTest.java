/*
 * Drives the chemotherapy screens as a user would under Robolectric, against server: scheme
 * drafting, reservation lists and audits, patient lists, search, history and scheme changes. The
 * helpers walk view trees to find views by text or id, tap rows in the latest dialog or sheet, set
 * date wheels, and drag to pull-to-refresh or load more. Results arrive asynchronously, so most
 * checks poll with waitUntil-based helpers rather than asserting at once. Each test checks both
 * what the screens show and what server stored, read through server.find, server.all and
 * current().
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.AppTestBase;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.chemotherapy.fragment.AppointmentManagerFragment;
import com.pelrarix.edoctor_major.chemotherapy.fragment.FormulateSchemeFragment;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** One test per job C1-C10 (run in name order: C6 audits reservations that C4 lists), then rule tests. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChemoTest extends AppTestBase {

    @Before
    public void login() {
        // Runs before every test, so each one starts logged in as the same account.
        loginAs("wangjg", "123456");
    }

    // ---- helpers: find views by text, pick sheet rows and dates, wait for toasts ----

    /** Every view of this type under v, in layout order. */
    static <T extends View> List<T> all(View v, Class<T> type, List<T> out) {
        // Pre-order, depth-first walk: a parent comes before its children, and siblings keep their
        // layout order. out collects the matches and is returned for chaining.
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    static List<TextView> texts(View v) {
        // Includes every TextView subclass, so edit fields and buttons are found too.
        return all(v, TextView.class, new ArrayList<TextView>());
    }

    static TextView text(View root, String s) {
        // Returns the first match in layout order. It throws when none matches, so a bare call
        // also serves as an assertion that the text is on screen.
        for (TextView t : texts(root)) {
            if (s.equals(t.getText().toString())) {
                return t;
            }
        }
        throw new AssertionError("no view with text " + s);
    }

    static View dialogView() {
        // The latest dialog Robolectric recorded. Tests that tap several sheets in a row rely on
        // each tap opening a new latest one.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d.getWindow().getDecorView();
    }

    /** Taps the row with this text in the latest sheet / dialog. */
    static void pick(String s) {
        text(dialogView(), s).performClick();
        // Idling after the click runs the work the click handler posted before the next step reads
        // the screen.
        idle();
    }

    static void idle() {
        // Runs only the main-looper tasks due now; the clock does not move.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Lets a second pass: the pull-to-refresh header finishes its result display and slides back. */
    static void settle() {
        // Moves the looper clock one second ahead and runs everything that falls due, so delayed
        // header animations finish before the next drag or result.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Sets the latest dialog's date wheels. */
    static void wheelDate(LocalDate d) {
        // Assumes the dialog's first three NumberPickers in layout order are year, month and day.
        // getMonthValue is 1 to 12.
        List<NumberPicker> wheels = all(dialogView(), NumberPicker.class, new ArrayList<NumberPicker>());
        wheels.get(0).setValue(d.getYear());
        wheels.get(1).setValue(d.getMonthValue());
        wheels.get(2).setValue(d.getDayOfMonth());
    }

    static void waitToast(final String s) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Passes as soon as the latest toast has this text. A toast with the same text
                // left from an earlier step would also satisfy it.
                return s.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static void waitText(final View root, final int id, final String s) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The view may not be inflated yet while the screen loads, hence the null check
                // before the cast.
                View v = root.findViewById(id);
                return v != null && s.equals(((TextView) v).getText().toString());
            }
        });
    }

    /** Text of view id in row i of a list, as its adapter binds it. */
    static String row(ListView list, int i, int id) {
        // Asks the adapter to bind a fresh row (convertView null), so this reads any row's data
        // even when it is not laid out on screen.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    static List<String> names(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // Covers every row the adapter holds, not just the visible ones.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(row(list, i, id));
        }
        return out;
    }

    static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger drag on v from y0 to y1 (pull down to refresh, up to load more). */
    static void drag(View v, float y0, float y1) {
        // All three events share down time t and are 10 ms apart at x = 10. drag(v, 0, 400) pulls
        // down by 400 px; drag(v, 400, 0) pushes up.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y1, 0));
    }

    static <T extends android.app.Activity> T start(Class<T> c, Intent i) {
        // setup() takes the activity through create, start, resume and visible. The idle then runs
        // the tasks those steps posted.
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    static String today(int days) {
        // ISO form from LocalDate.toString. days may be negative, as in today(-10).
        return LocalDate.now().plusDays(days).toString();
    }

    /** Waits until the scheme editor shows the levels of a case whose first level is named first. */
    static ExpandableListView waitLevels(final View root, final String first) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ExpandableListView l = (ExpandableListView) root.findViewById(R.id.elv_formulate_scheme_details);
                // getChildAt reads laid-out child views, so this waits until the first row on
                // screen is a level header with the expected name.
                return l != null && l.getChildCount() > 0 && first.equals(((TextView) l.getChildAt(0)
                        .findViewById(R.id.tv_details_item_programme)).getText().toString());
            }
        });
        return (ExpandableListView) root.findViewById(R.id.elv_formulate_scheme_details);
    }

    static Dialog waitQrDialog() {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A latest dialog alone is not enough. It must be showing and hold the iv_erweima
                // view, which marks the QR dialog.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.iv_erweima) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the list's rows show these names (view id) in this order. */
    static void waitNames(final ListView list, final int id, final String... names) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Needs the exact row count, then each name at its position.
                if (list.getAdapter() == null || list.getAdapter().getCount() != names.length) {
                    return false;
                }
                for (int i = 0; i < names.length; i++) {
                    if (!names[i].equals(row(list, i, id))) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    static void waitShown(final View v) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return v.getVisibility() == View.VISIBLE;
            }
        });
    }

    static String startedClass(android.app.Activity a) {
        // Class name of the next activity a starts, as waitForStart reports it.
        return waitForStart(a).getComponent().getClassName();
    }

    static String s(int id, Object... args) {
        // A resource string formatted with args, e.g. s(R.string.chemo_level_number, 2).
        return app().getString(id, args);
    }

    static ChemotherapyActivity chemo(boolean appointments) {
        Intent i = new Intent(app(), ChemotherapyActivity.class);
        if (appointments) {
            // With "toTitle" = "chemo" the screen opens on the appointments tab. With an empty
            // roles list it opens on the scheme tab, as c01 checks.
            i.putExtra("toTitle", "chemo");
        } else {
            i.putStringArrayListExtra("roles", new ArrayList<String>());
        }
        return start(ChemotherapyActivity.class, i);
    }

    /** The tab fragment on screen. */
    static Fragment shown(ChemotherapyActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The fragment list can hold null entries, hence the check. Returns the first visible
            // fragment, or null when none is.
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    // ---- C1 ----

    @Test
    public void c01TabsAndToTitleOpenAppointments() {
        // Starts on appointments, switches to the scheme tab and back, then checks that a start
        // without toTitle shows the scheme tab.
        ChemotherapyActivity a = chemo(true);
        assertTrue(shown(a) instanceof AppointmentManagerFragment);
        a.findViewById(R.id.tv_outaud_examine).performClick();
        idle();
        assertTrue(shown(a) instanceof FormulateSchemeFragment);
        a.findViewById(R.id.tv_outaud_query).performClick();
        idle();
        assertTrue(shown(a) instanceof AppointmentManagerFragment);
        assertTrue(shown(chemo(false)) instanceof FormulateSchemeFragment);
    }

    // ---- C2 ----

    @Test
    public void c02DraftSchemeQrScannedToast() {
        View root = shown(chemo(false)).getView();
        ListView rows = (ListView) root.findViewById(R.id.lv_formulate_scheme);
        waitLevels(root, "AC");
        // Asserts that the patient row shows the expected name. Rows 0, 1 and 2 below are doctor,
        // start date and case.
        text(rows, "王建国");
        // doctor
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        pick("张伟");
        // start date: a past date is refused, a later one is shown
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // Yesterday is refused with a toast when saved. Two days ahead is accepted and then shown
        // in the row.
        wheelDate(LocalDate.now().minusDays(1));
        pick(s(R.string.chemo_baocun));
        assertEquals(s(R.string.chemo_set_date_err), ShadowToast.getTextOfLatestToast());
        LocalDate first = LocalDate.now().plusDays(2);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        wheelDate(first);
        pick(s(R.string.chemo_baocun));
        text(rows, first.toString());
        // case: chip TC方案, then close the popup
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        // The case chooser is a PopupWindow, not a dialog, so its content comes from the latest
        // popup.
        View pop = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView();
        text(pop, "TC方案").performClick();
        pop.findViewById(R.id.tv_pop_close).performClick();
        ExpandableListView levels = waitLevels(root, "TC");
        // interval and cycle of level TC, use days of its first drug
        levels.getChildAt(0).findViewById(R.id.tv_medication_cycle).performClick();
        pick("q2w");
        levels.getChildAt(0).findViewById(R.id.tv_item_course).performClick();
        pick("8");
        ((EditText) levels.getChildAt(1).findViewById(R.id.et_medication_law)).setText("d1-12");
        root.findViewById(R.id.tv_geterweima_scheme).performClick();
        Dialog qr = waitQrDialog();
        // Scanning the last QR code lets the app's polling see the scan. It then toasts the
        // patient's name and closes the QR dialog.
        server.scanQrCode(server.lastQrCodeId());
        waitToast(s(R.string.chemo_patient_toast, "陈丽"));
        assertFalse(qr.isShowing());
        // The stored current case of p1 must carry every choice made above: case, doctor, first
        // date, interval, cycle and use days.
        JsonObject uc = current("p1");
        assertEquals("hc2", uc.get("caseId").getAsString());
        assertEquals("d3", uc.get("doctorId").getAsString());
        assertEquals(first.toString(), uc.get("firstDate").getAsString());
        JsonObject level = uc.getAsJsonArray("caseLevels").get(0).getAsJsonObject();
        assertEquals("q2w", level.get("interval").getAsString());
        assertEquals(8, level.get("cycle").getAsInt());
        assertEquals("d1,2,3,4,5,6,7,8,9,10,11,12",
                level.getAsJsonArray("medicines").get(0).getAsJsonObject().get("useDays").getAsString());
    }

    // ---- C3 ----

    @Test
    public void c03PatientManagementFromTabAndQrDialog() {
        ChemotherapyActivity a = chemo(false);
        View root = shown(a).getView();
        root.findViewById(R.id.tv_hzgl).performClick();
        // The patient-management link on the tab opens ChemoPatientMangeActivity. The QR dialog's
        // link does the same and closes the dialog.
        assertEquals(ChemoPatientMangeActivity.class.getName(), startedClass(a));
        waitLevels(root, "AC");
        root.findViewById(R.id.tv_geterweima_scheme).performClick();
        Dialog qr = waitQrDialog();
        qr.findViewById(R.id.tv_patient_mange).performClick();
        assertFalse(qr.isShowing());
        assertEquals(ChemoPatientMangeActivity.class.getName(), startedClass(a));
        // the patient scans: the app's scan polling ends before the next test
        server.scanQrCode(server.lastQrCodeId());
        waitToast(s(R.string.chemo_patient_toast, "陈丽"));
    }

    // ---- C4 ----

    @Test
    public void c04ReservationsByStateDayAndPage() {
        ChemotherapyActivity a = chemo(true);
        View root = shown(a).getView();
        ListView list = (ListView) root.findViewById(R.id.lv_appointment);
        View noData = root.findViewById(R.id.tv_no_data);
        // Page 0 holds 15 rows: every row shows the same name except row 1. The pending count
        // reads 17, so one load more adds two rows.
        String[] page0 = new String[15];
        java.util.Arrays.fill(page0, "赵静");
        page0[1] = "陈丽";
        waitNames(list, R.id.tv_appointment_name, page0);
        assertEquals(s(R.string.chemo_daishenhe_number, 17), textOf(root, R.id.tv_daishenhe));
        // load more appends page 1; refresh starts again at page 0
        View refresh = root.findViewById(R.id.chemo_reservation_refresh);
        // Scrolling the container to the bottom makes the upward drag count as load more rather
        // than a plain scroll.
        root.findViewById(R.id.psv_app_manage).scrollTo(0, 100000);
        drag(refresh, 400, 0);
        waitUntil(rowsIs(list, 17));
        // The header finishes its result display before the list is scrolled back and pulled down.
        // A refresh replaces the rows with page 0 again, so the count drops to 15.
        settle();
        root.findViewById(R.id.psv_app_manage).scrollTo(0, 0);
        drag(refresh, 0, 400);
        waitUntil(rowsIs(list, 15));
        // Each state tab filters the list: rejected shows one row with its operating doctor, and
        // approved one row dated tomorrow.
        root.findViewById(R.id.tv_weitongguo).performClick();
        waitNames(list, R.id.tv_appointment_name, "陈丽");
        assertEquals("王建国", row(list, 0, R.id.tv_caozuo_doctor));
        root.findViewById(R.id.tv_yitongguo).performClick();
        waitNames(list, R.id.tv_appointment_name, "刘敏");
        assertEquals(today(1), row(list, 0, R.id.tv_appointment_date));
        // Day filters: today gives no rows and shows the empty view, tomorrow gives the approved
        // row, and a day two ahead picked on the wheels is empty again.
        root.findViewById(R.id.tv_y_today).performClick();
        waitShown(noData);
        assertEquals(0, list.getAdapter().getCount());
        root.findViewById(R.id.tv_y_tomorrow).performClick();
        waitNames(list, R.id.tv_appointment_name, "刘敏");
        root.findViewById(R.id.tv_y_otherday).performClick();
        wheelDate(LocalDate.now().plusDays(2));
        pick(s(R.string.chemo_baocun));
        waitShown(noData);
        root.findViewById(R.id.tv_daishenhe).performClick();
        waitUntil(rowsIs(list, 15));
        // Position 1 is the row with the different name. Its reservation id cr1 is passed on to
        // the audit screen.
        list.performItemClick(null, 1, 1);
        Intent audit = waitForStart(a);
        assertEquals(AppointmentAuditDetailsActivity.class.getName(), audit.getComponent().getClassName());
        assertEquals("cr1", audit.getStringExtra("ChemoReservationId"));
        // the audit screen's isRefresh result reloads the list
        settle();
        // An OK result carrying isRefresh = true must reload the list, which the header reports
        // with its success text.
        org.robolectric.Shadows.shadowOf(a).receiveResult(audit, android.app.Activity.RESULT_OK,
                new Intent().putExtra("isRefresh", true));
        waitUntil(hasText(refresh, "刷新成功"));
    }

    static Callable<Boolean> hasText(final View root, final String s) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Searches the whole subtree, so the refresh header's own status text is found
                // too.
                for (TextView t : texts(root)) {
                    if (s.equals(t.getText().toString())) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    static Callable<Boolean> rowsIs(final ListView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null adapter means the first load has not finished yet.
                return list.getAdapter() != null && list.getAdapter().getCount() == n;
            }
        };
    }

    // ---- C5 ----

    @Test
    public void c05PatientListRefreshSearchAndDetails() {
        ChemoPatientMangeActivity a = start(ChemoPatientMangeActivity.class, new Intent(app(), ChemoPatientMangeActivity.class));
        ListView list = (ListView) a.findViewById(R.id.lv_chemo_pat_mange);
        // Three patients in any order. The one still waiting shows wait_res in the course column,
        // and another shows level 2.
        waitUntil(rowsIs(list, 3));
        List<String> names = names(list, R.id.tv_chemo_pat_name);
        assertTrue(names.containsAll(java.util.Arrays.asList("陈丽", "刘敏", "赵静")));
        assertEquals(s(R.string.wait_res), row(list, names.indexOf("刘敏"), R.id.tv_chemo_pat_course));
        assertEquals(s(R.string.chemo_level_number, 2), row(list, names.indexOf("赵静"), R.id.tv_chemo_pat_course));
        View refresh = a.findViewById(R.id.chemo_patient_refresh);
        drag(refresh, 0, 400);
        waitUntil(hasText(refresh, "刷新成功"));
        // A manual refresh must keep the same rows in the same order.
        assertEquals(names, names(list, R.id.tv_chemo_pat_name));
        // The tap is by position found through names, since the order is not fixed. The extra
        // shows that row's patient id is p3.
        list.performItemClick(null, names.indexOf("赵静"), 0);
        Intent details = waitForStart(a);
        assertEquals(ChemotherapyPatientMangeActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p3", details.getStringExtra("chemoPatientId"));
        settle();
        org.robolectric.Shadows.shadowOf(a).receiveResult(details, android.app.Activity.RESULT_OK,
                new Intent().putExtra("isUpdateChemoPatient", true));
        waitUntil(hasText(refresh, "刷新成功"));
        a.findViewById(R.id.tv_to_sousuo).performClick();
        assertEquals(ChemoPatientQueryActivity.class.getName(), startedClass(a));
    }

    // ---- C6 ----

    @Test
    public void c06AuditApproveAndReject() {
        // a tap on the date row before the dates have arrived
        Robolectric.buildActivity(AppointmentAuditDetailsActivity.class, new Intent(app(),
                AppointmentAuditDetailsActivity.class).putExtra("ChemoReservationId", "cr1")).create().get()
                .findViewById(R.id.ll_anpaizhuyuan).performClick();
        // That activity was only created, so the tap came before its schedule dates arrived, and
        // the screen answers with this toast.
        assertEquals(s(R.string.chemo_no_paiaban_date), ShadowToast.getTextOfLatestToast());
        AppointmentAuditDetailsActivity a = audit("cr1");
        waitText(a.getWindow().getDecorView(), R.id.tv_zhiliaodidian_address, "A区");
        assertEquals("陈丽", textOf(a.getWindow().getDecorView(), R.id.tv_appointment_name));
        assertEquals(today(1), textOf(a.getWindow().getDecorView(), R.id.tv_anpaizhuyuan_date));
        // date, time slot and region pickers
        a.findViewById(R.id.ll_anpaizhuyuan).performClick();
        // Picking a date three days ahead reloads the region field. A value other than the first
        // load's must appear before the slot and region are picked.
        pick(today(3));
        waitText(a.getWindow().getDecorView(), R.id.tv_zhiliaodidian_address, "5楼东");
        a.findViewById(R.id.ll_anpaiptime).performClick();
        pick("上午");
        a.findViewById(R.id.ll_zhiliaodidian).performClick();
        pick("5楼西");
        // check image -> preview
        ViewGroup imgs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.hsv_appointment_check_img)).getChildAt(0);
        imgs.getChildAt(0).performClick();
        assertEquals(com.pelrarix.edoctor_major.outpatient.PreviewPhotoActivity.class.getName(), startedClass(a));
        // approve with a remark
        a.findViewById(R.id.tv_appointment_ok).performClick();
        // Approving opens the remark dialog. remark() types the text and confirms, and the stored
        // record must turn "pass" with the chosen values.
        remark("请按时到院");
        waitUntil(stateIs("cr1", "pass"));
        JsonObject cr1 = server.find("reservations", "cr1");
        assertEquals("cs3", cr1.get("outInfoId").getAsString());
        assertEquals("5楼西", cr1.get("address").getAsString());
        assertEquals("请按时到院", cr1.get("remark").getAsString());
        final View page = a.getWindow().getDecorView();
        // After approval the approve button is hidden, which marks the screen as done.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.tv_appointment_ok).getVisibility() == View.GONE;
            }
        });
        a.finish();
        // Finishing after a decision must hand back isRefresh = true, which the reservation list
        // (C4) reloads on.
        assertTrue(org.robolectric.Shadows.shadowOf(a).getResultIntent().getBooleanExtra("isRefresh", false));
        // reject another one
        AppointmentAuditDetailsActivity b = audit("cr2");
        // Reservation cr2 is ready once its time slot is shown. Rejecting uses the same remark
        // dialog and must store "refuse" with its remark.
        waitText(b.getWindow().getDecorView(), R.id.tv_anpaizhuyuan_ptime, "上午");
        b.findViewById(R.id.tv_appointment_notok).performClick();
        remark("血常规异常");
        waitUntil(stateIs("cr2", "refuse"));
        assertEquals("血常规异常", server.find("reservations", "cr2").get("remark").getAsString());
    }

    static AppointmentAuditDetailsActivity audit(String id) {
        return start(AppointmentAuditDetailsActivity.class,
                new Intent(app(), AppointmentAuditDetailsActivity.class).putExtra("ChemoReservationId", id));
    }

    static void remark(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_patient_beizhu)).setText(text);
        d.findViewById(R.id.tv_jujue_4).performClick();
    }

    static Callable<Boolean> stateIs(final String id, final String state) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the stored record again on each poll, so it sees the state change once the
                // request lands.
                return state.equals(server.find("reservations", id).get("state").getAsString());
            }
        };
    }

    // ---- C7 ----

    @Test
    public void c07PatientDetailsAndTasks() {
        ChemotherapyPatientMangeActivity a = details("p3");
        View v = a.getWindow().getDecorView();
        waitText(v, R.id.tv_chemotherapy_name, "赵静");
        // Age shows as the number plus the how_old suffix, and the phone, scheme, plan count,
        // level, doctor and start date come from patient p3.
        assertEquals("38" + s(R.string.how_old), textOf(v, R.id.tv_chemotherapy_age));
        assertEquals("13900000003", textOf(v, R.id.tv_chemotherapy_phone));
        assertEquals("wP方案", textOf(v, R.id.tv_dq_programme));
        assertEquals("12次", textOf(v, R.id.tv_dq_plan_number));
        assertEquals(s(R.string.chemo_level_number, 2), textOf(v, R.id.tv_dq_liaocheng));
        assertEquals("张伟", textOf(v, R.id.tv_chemo_doctor));
        assertEquals(today(-10), textOf(v, R.id.tv_dq_date));
        ListView tasks = (ListView) v.findViewById(R.id.lv_chemotherapy_record);
        // Twelve tasks. The first is closed, the second open, and the third waiting with a start
        // date four days ahead.
        assertEquals(12, tasks.getAdapter().getCount());
        assertEquals(s(R.string.close), row(tasks, 0, R.id.tv_treatment_state));
        assertEquals(s(R.string.open), row(tasks, 1, R.id.tv_treatment_state));
        assertEquals(s(R.string.wait), row(tasks, 2, R.id.tv_treatment_state));
        assertEquals(today(4), row(tasks, 2, R.id.tv_start_date));
        a.findViewById(R.id.tv_historical_project).performClick();
        Intent history = waitForStart(a);
        assertEquals(HistoricalProjectActivity.class.getName(), history.getComponent().getClassName());
        // The history link passes the patient id. The change link passes the whole case as a
        // Serializable extra whose user id is p3.
        assertEquals("p3", history.getStringExtra("patientId"));
        a.findViewById(R.id.tv_update_programme).performClick();
        Intent update = waitForStart(a);
        assertEquals(UpdateProgrammeActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("p3", ((com.pelrarix.edoctor_major.business.entity.getUserCase) update.getSerializableExtra("userCase")).getUserId());
    }

    static ChemotherapyPatientMangeActivity details(String patient) {
        return start(ChemotherapyPatientMangeActivity.class,
                new Intent(app(), ChemotherapyPatientMangeActivity.class).putExtra("chemoPatientId", patient));
    }

    // ---- C8 ----

    @Test
    public void c08SearchByNameOrNumber() {
        ChemoPatientQueryActivity a = start(ChemoPatientQueryActivity.class, new Intent(app(), ChemoPatientQueryActivity.class));
        ListView list = (ListView) a.findViewById(R.id.lv_chemo_query);
        EditText input = (EditText) a.findViewById(R.id.et_pop_value);
        a.findViewById(R.id.tv_pop_query).performClick();
        // An empty query is refused with a toast. Part of a name then finds exactly one patient.
        assertEquals(s(R.string.query_toast), ShadowToast.getTextOfLatestToast());
        input.setText("刘");
        a.findViewById(R.id.tv_pop_query).performClick();
        waitNames(list, R.id.tv_chemo_pat_name, "刘敏");
        a.findViewById(R.id.tv_pop_title).performClick();
        // The title popup switches the search to the number mode. A full number must then find one
        // patient, whose row opens p3's details.
        org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_chemo_pop_no).performClick();
        input.setText("110101198603030063");
        a.findViewById(R.id.tv_pop_query).performClick();
        waitNames(list, R.id.tv_chemo_pat_name, "赵静");
        list.performItemClick(null, 0, 0);
        Intent details = waitForStart(a);
        assertEquals("p3", details.getStringExtra("chemoPatientId"));
        input.setText("000");
        a.findViewById(R.id.tv_pop_query).performClick();
        // A number with no match empties the list and shows no_query_toast in the empty view.
        waitText(a.getWindow().getDecorView(), R.id.tv_no_data, s(R.string.no_query_toast));
        assertEquals(0, list.getAdapter().getCount());
    }

    // ---- C9 ----

    @Test
    public void c09PastSchemes() {
        HistoricalProjectActivity a = start(HistoricalProjectActivity.class,
                new Intent(app(), HistoricalProjectActivity.class).putExtra("patientId", "p2"));
        final ExpandableListView l = (ExpandableListView) a.findViewById(R.id.elv_historical_project);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is set only once the history has loaded.
                return l.getExpandableListAdapter() != null;
            }
        });
        assertEquals(1, l.getExpandableListAdapter().getGroupCount());
        assertTrue(l.isGroupExpanded(0));
        View group = l.getExpandableListAdapter().getGroupView(0, true, null, l);
        // Patient p2 has one past scheme, expanded at start. Its title is the first-chemo label
        // followed by the date three days ahead, and it holds six items.
        assertEquals(s(R.string.shoucihualiao) + today(3), textOf(group, R.id.tv_programme_name));
        assertEquals(6, l.getExpandableListAdapter().getChildrenCount(0));
        start(HistoricalProjectActivity.class, new Intent(app(), HistoricalProjectActivity.class).putExtra("patientId", "p4"));
        // Patient p4 has no past scheme, so the screen answers with a toast instead of a list.
        waitToast(s(R.string.no_historical));
    }

    // ---- C10 ----

    @Test
    public void c10ChangeSchemeWithUseDaysCheck() {
        ChemotherapyPatientMangeActivity d = details("p2");
        waitText(d.getWindow().getDecorView(), R.id.tv_chemotherapy_name, "刘敏");
        d.findViewById(R.id.tv_update_programme).performClick();
        // The change screen is built from the very intent the details screen started.
        UpdateProgrammeActivity a = start(UpdateProgrammeActivity.class, waitForStart(d));
        View root = a.getWindow().getDecorView();
        ExpandableListView levels = waitLevels(root, "AC");
        EditText days = (EditText) levels.getChildAt(1).findViewById(R.id.et_medication_law);
        // Unlike the draft editor (r1), the change screen refuses a full-width comma with its own
        // toast. The ASCII form is accepted and stored as typed.
        days.setText("d1，8");
        root.findViewById(R.id.tv_geterweima_scheme).performClick();
        pick(s(R.string.findpwdok));
        assertEquals(s(R.string.no_ok_userday_dh_toast), ShadowToast.getTextOfLatestToast());
        days.setText("d1,8");
        root.findViewById(R.id.tv_geterweima_scheme).performClick();
        pick(s(R.string.findpwdok));
        waitToast(s(R.string.update_ok));
        // A successful change toasts, finishes the screen and sets isUpdateChemoPatient = true in
        // its result.
        assertTrue(a.isFinishing());
        assertTrue(org.robolectric.Shadows.shadowOf(a).getResultIntent().getBooleanExtra("isUpdateChemoPatient", false));
        JsonObject uc = current("p2");
        assertEquals("hc1", uc.get("caseId").getAsString());
        assertEquals("d1,8", uc.getAsJsonArray("caseLevels").get(0).getAsJsonObject().getAsJsonArray("medicines")
                .get(0).getAsJsonObject().get("useDays").getAsString());
        // the change is still reported after the change screen is opened again and left unchanged
        org.robolectric.Shadows.shadowOf(d).receiveResult(a.getIntent(), android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(a).getResultIntent());
        d.findViewById(R.id.tv_update_programme).performClick();
        // This second result carries false. On finish, the details screen must still hand back
        // true from the earlier change.
        org.robolectric.Shadows.shadowOf(d).receiveResult(waitForStart(d), android.app.Activity.RESULT_OK,
                new Intent().putExtra("isUpdateChemoPatient", false));
        d.finish();
        assertTrue(org.robolectric.Shadows.shadowOf(d).getResultIntent().getBooleanExtra("isUpdateChemoPatient", false));
    }

    static JsonObject current(String patient) {
        for (JsonObject o : server.all("userCases")) {
            // Returns the first case of this patient marked current, or null when there is none.
            if (patient.equals(o.get("userId").getAsString()) && o.get("current").getAsBoolean()) {
                return o;
            }
        }
        return null;
    }

    // ---- rules the jobs rest on ----

    /** Draft editor: use days "d1", "d1,8,15" (ASCII or full-width commas) or "d1-4" (expanded); others refused. */
    @Test
    public void r1UseDaysParsingAndExpansion() {
        View root = shown(chemo(false)).getView();
        ExpandableListView levels = waitLevels(root, "AC");
        // Children 1 and 2 are the two drugs of level 0. Child 3 is the header of level 1, and
        // child 4 its first drug.
        EditText a = (EditText) levels.getChildAt(1).findViewById(R.id.et_medication_law);
        EditText c = (EditText) levels.getChildAt(2).findViewById(R.id.et_medication_law);
        EditText t = (EditText) levels.getChildAt(4).findViewById(R.id.et_medication_law);
        // The QR id is taken before the refused tries. It must be unchanged after them, so no code
        // is requested for refused input.
        long qr = server.lastQrCodeId();
        // Missing "d", no range end, an empty item and a wrong separator are each refused. The bad
        // input labels the assertion.
        for (String bad : new String[]{"d123", "1-4", "d1-", "d1,,8", "d1;8"}) {
            a.setText(bad);
            root.findViewById(R.id.tv_geterweima_scheme).performClick();
            assertEquals(bad, s(R.string.no_ok_userday_toast), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(qr, server.lastQrCodeId());
        // Full-width commas are stored as ASCII ones. "d8-15" expands to 8 through 15, and the
        // reversed "d4-1" is stored as d1,2,3,4.
        a.setText("d1，8，15");
        c.setText("d8-15");
        t.setText("d4-1");
        root.findViewById(R.id.tv_geterweima_scheme).performClick();
        waitQrDialog();
        server.scanQrCode(server.lastQrCodeId());
        waitToast(s(R.string.chemo_patient_toast, "陈丽"));
        com.google.gson.JsonArray stored = current("p1").getAsJsonArray("caseLevels");
        assertEquals("d1,8,15", useDays(stored, 0, 0));
        assertEquals("d8,9,10,11,12,13,14,15", useDays(stored, 0, 1));
        assertEquals("d1,2,3,4", useDays(stored, 1, 0));
    }

    static String useDays(com.google.gson.JsonArray levels, int level, int drug) {
        // useDays(stored, 1, 0) is the first drug of the second level.
        return levels.get(level).getAsJsonObject().getAsJsonArray("medicines").get(drug).getAsJsonObject()
                .get("useDays").getAsString();
    }

    /** The change screen's own sheets: interval q3w/q2w/q1w, cycle 1..20; each sets its own field. */
    @Test
    public void r2ChangeScreenIntervalAndCycleChoices() {
        // The change screen is opened with a case holding only userId p2, decoded by Gson, and
        // still loads p2's levels.
        UpdateProgrammeActivity update = start(UpdateProgrammeActivity.class, new Intent(app(), UpdateProgrammeActivity.class)
                .putExtra("userCase", new com.google.gson.Gson().fromJson("{\"userId\":\"p2\"}",
                        com.pelrarix.edoctor_major.business.entity.getUserCase.class)));
        checkChoices(waitLevels(update.getWindow().getDecorView(), "AC"), "q3w", "q2w", "q1w");
    }

    static void checkChoices(ExpandableListView levels, String... intervals) {
        // The interval sheet must list exactly the given choices. The last one is picked, then the
        // cycle sheet must offer "1" to "20".
        levels.getChildAt(0).findViewById(R.id.tv_medication_cycle).performClick();
        assertEquals(java.util.Arrays.asList(intervals), sheet());
        pick(intervals[intervals.length - 1]);
        levels.getChildAt(0).findViewById(R.id.tv_item_course).performClick();
        List<String> cycles = sheet();
        assertEquals(20, cycles.size());
        assertEquals("1", cycles.get(0));
        assertEquals("20", cycles.get(19));
        pick("20");
        // Each pick sets only its own field: interval and cycle both hold their last choices.
        assertEquals(intervals[intervals.length - 1], textOf(levels.getChildAt(0), R.id.tv_medication_cycle));
        assertEquals("20", textOf(levels.getChildAt(0), R.id.tv_item_course));
    }

    /** The rows of the latest action sheet (between its title and its cancel row). */
    static List<String> sheet() {
        List<String> out = new ArrayList<>();
        for (TextView t : texts(dialogView())) {
            out.add(t.getText().toString());
        }
        // Drops the first and last texts, the sheet's title and its cancel row. A sheet needs
        // both, or subList fails.
        return out.subList(1, out.size() - 1);
    }
}
