/*
 * Robolectric tests that drive the operation screens end to end against the test server kept in
 * AppTestBase, checking both the widgets and the records the server ends up holding. Before each
 * test the session is logged in as wangjg, and each test starts its activity through start().
 * Asynchronous loads are awaited with waitUntil-based helpers rather than fixed sleeps. All dates
 * are computed from today, so expected counts are recounted from the server's own records through
 * liveOperations instead of being fixed numbers. Helpers such as applyFormWithDate, editOf, roster
 * and applyFragment first bring a screen to a loaded state, and the later clicks in a test depend
 * on that state.
 */
package com.pelrarix.edoctor_major.operation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.AppTestBase;
import com.pelrarix.edoctor_major.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OperationJobsTest extends AppTestBase {

    /**
     * Computed once when the class loads, in ISO yyyy-MM-dd form, which is the same form
     * liveOperations compares against each record's resDate.
     */
    static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    /** A Saturday n weeks after the next one at least three days away: d1's roster has 4 places all day. */
    static String saturday(int n) {
        // Starting three days out means the returned day is never closer than that. If today is
        // Wednesday the start is already a Saturday and is kept; if today is Thursday the start is
        // Sunday and the loop walks six days to the following Saturday.
        LocalDate d = LocalDate.now().plusDays(3);
        while (d.getDayOfWeek() != java.time.DayOfWeek.SATURDAY) {
            d = d.plusDays(1);
        }
        // The n extra weeks are added after the loop, so saturday(2) is always exactly fourteen
        // days after saturday(0).
        return d.plusWeeks(n).toString();
    }

    /**
     * Counts the operations on one day whose state is not cancel. A null doctorId counts every
     * doctor; otherwise only that doctor's records are counted. Each record is read with
     * get(...).getAsString(), so a record missing resDate or state fails with a
     * NullPointerException.
     */
    static int liveOperations(String day, String doctorId) {
        int n = 0;
        for (JsonObject op : server.all("operations")) {
            if (day.equals(op.get("resDate").getAsString()) && !"cancel".equals(op.get("state").getAsString())
                    && (doctorId == null || doctorId.equals(op.get("doctorId").getAsString()))) {
                n++;
            }
        }
        return n;
    }

    @Before
    public void login() {
        loginAs("wangjg", "123456");
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent gets a new explicit intent. Otherwise setClass retargets the given intent,
        // so extras-only intents built by extras() open the right class. setup() runs the create,
        // start and resume steps before the activity is returned.
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app(), cls) : intent.setClass(app(), cls)).setup().get();
    }

    static void waitText(final TextView view, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches on contains, not equals, so a label that wraps the text in other
                // characters still passes.
                return view.getText().toString().contains(text);
            }
        });
    }

    static void waitToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // showedToast: any toast so far, as a later one may follow in the same looper pass
                return ShadowToast.showedToast(text) || (ShadowToast.getTextOfLatestToast() != null
                        && ShadowToast.getTextOfLatestToast().contains(text));
            }
        });
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text.
     * Views that are not shown on screen are skipped, so a hidden copy of the same label is never
     * returned.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static JsonObject last(java.util.List<JsonObject> list) {
        // Throws IndexOutOfBoundsException when the list is empty.
        return list.get(list.size() - 1);
    }

    static String startedClass(Activity a) {
        return waitForStart(a).getComponent().getClassName();
    }

    @Test
    public void o1MenuOpensEachScreen() {
        OperationActivity a = start(OperationActivity.class, null);
        ListView list = (ListView) a.findViewById(R.id.lv_operation_main);
        // The order of this array must match the order of the rows in the main list, because row i
        // is expected to open next[i].
        Class<?>[] next = {OperationApplyActivity.class, OperationReservationActivity.class, OperationSchedulingActivity.class};
        for (int i = 0; i < next.length; i++) {
            shadowOf(list).performItemClick(i);
            assertEquals(next[i].getName(), startedClass(a));
        }
    }

    /** Loads the apply form's lists and picks the day in the calendar, which fills time and place. */
    static OperationApplyActivity applyFormWithDate(String day) {
        final OperationApplyActivity a = start(OperationApplyActivity.class, null);
        // These three waits make sure the diagnosis, type and doctor lists have loaded before the
        // date is picked. The day is fed back as if CalendarActivity had returned it, and the
        // place label filling in marks the end of the lookup for that day.
        waitText(a.diagnosisText, "乳腺纤维腺瘤");
        waitText(a.typeText, "乳腺肿物切除术");
        waitText(a.doctorText, "王建国");
        a.dateText.performClick();
        Intent calendar = waitForStart(a);
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        shadowOf(a).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("setDate", day));
        waitText(a.placeText, "手术室");
        return a;
    }

    @Test
    public void o2QrApplyEndsWhenThePatientScans() {
        // Taken before the click, so the wait below passes only once this click has created a new
        // QR code and its dialog is showing.
        final long before = server.lastQrCodeId();
        OperationApplyActivity a = applyFormWithDate(saturday(0));
        a.findViewById(R.id.tv_geterweima).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastQrCodeId() > before && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Simulates the patient scanning the code. The form then shows a toast with the patient's
        // name and its date label goes back to the placeholder.
        server.scanQrCode(server.lastQrCodeId());
        waitToast("陈丽");
        assertEquals("请选择", a.dateText.getText().toString());
        JsonObject booked = last(server.all("operations"));
        assertEquals(saturday(0), booked.get("resDate").getAsString());
        assertEquals("p1", booked.get("userId").getAsString());
    }

    @Test
    public void o3ManualApplySavesThePatient() {
        OperationApplyActivity a = applyFormWithDate(saturday(0));
        // Switches to the by-hand path, whose name and phone fields are filled next.
        a.findViewById(R.id.tv_togo).performClick();
        a.findViewById(R.id.tv_m_state).performClick();
        clickInDialog("已绝经");
        ((TextView) a.findViewById(R.id.et_username_f)).setText("周梅");
        ((TextView) a.findViewById(R.id.et_phone)).setText("13900000009");
        a.findViewById(R.id.tv_apply_submit).performClick();
        waitToast(a.getString(R.string.post_ok));
        JsonObject saved = last(server.all("operations"));
        assertEquals("周梅", saved.get("userName").getAsString());
        assertEquals(saturday(0), saved.get("resDate").getAsString());
        assertEquals("d1", saved.get("doctorId").getAsString());
        // The option chosen in the state dialog is stored as stopMenstruation true. The doctor id
        // d1 comes from the logged-in user, not from any field set here.
        assertTrue(saved.get("stopMenstruation").getAsBoolean());
        assertEquals("请选择", a.dateText.getText().toString());
    }

    @Test
    public void o3NoRosterDialogOpensRosterForThatDoctor() {
        // This second account is for doctor d2, who has no roster. Opening the form therefore
        // raises a dialog, and confirming it opens the scheduling screen for d2.
        loginAs("lifang", "654321");
        OperationApplyActivity a = start(OperationApplyActivity.class, null);
        clickInDialog("确定");
        Intent roster = waitForStart(a);
        assertEquals(OperationSchedulingActivity.class.getName(), roster.getComponent().getClassName());
        assertEquals("d2", roster.getStringExtra("schedulingDoctorId"));
    }

    static Intent extras(String key, String value) {
        return new Intent().putExtra(key, value);
    }

    /** The calendar cell of a day of the shown month. */
    static TextView dayCell(ViewGroup calendar, int day) {
        // Row 0 is skipped, and only rows from index 1 on are searched. A cell's text may be the
        // day number followed by a newline and a count, so only the part before the newline is
        // compared: "16\n(3)" matches day 16. Returns null when the day is not in the shown month.
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (cell.getText().toString().split("\n")[0].equals(String.valueOf(day))) {
                    return cell;
                }
            }
        }
        return null;
    }

    @Test
    public void o4CalendarMarksTheMonthAndReturnsThePickedDay() {
        final String day = TOMORROW;
        // An empty setOperationId is passed so that the marks count every operation type for d1.
        Intent in = new Intent().putExtra("setState", true).putExtra("setDate", day)
                .putExtra("setDoctorId", "d1").putExtra("setOperationId", "");
        final CalendarActivity a = start(CalendarActivity.class, in);
        final int dayOfMonth = LocalDate.parse(day).getDayOfMonth();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The cell must read the day, a newline, then the live count in brackets. With
                // three live d1 bookings on the 16th the text is "16\n(3)".
                return dayCell(a.calendarView, dayOfMonth).getText().toString()
                        .equals(dayOfMonth + "\n(" + liveOperations(day, "d1") + ")");
            }
        });
        dayCell(a.calendarView, dayOfMonth).performClick();
        // Tapping the cell closes the calendar with RESULT_OK and puts the picked day back under
        // setDate.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(day, shadowOf(a).getResultIntent().getStringExtra("setDate"));
    }

    /** Opened without extras, or with a day that does not parse, the calendar shows this month. */
    @Test
    public void calendarWithoutAUsableDayOpensOnThisMonth() {
        // Covers both a null intent and a date in slash form, which does not match the dashed form
        // used everywhere else. Either way the title must show the current year and month.
        for (Intent in : new Intent[]{null, extras("setDate", "2024/05/01").putExtra("setDoctorId", "d1").putExtra("setOperationId", "")}) {
            CalendarActivity a = start(CalendarActivity.class, in);
            assertEquals(com.pelrarix.edoctor_major.general.widget.CalendarView.CalendarUtils.formatYearMonth(new java.util.Date()),
                    ((TextView) a.findViewById(R.id.tv_title_year_month)).getText().toString());
        }
    }

    @Test
    public void o5ReservationsOfTomorrowFilteredAndOpened() {
        final OperationReservationActivity a = start(OperationReservationActivity.class, extras("toTitle", "operation"));
        // Opened with toTitle "operation", the screen starts on tomorrow's date and on the
        // logged-in doctor.
        assertEquals(TOMORROW, ((TextView) a.findViewById(R.id.tv_op_res_date)).getText().toString());
        waitText(a.tv_res_number, "(" + liveOperations(TOMORROW, "d1") + ")");
        assertEquals("王建国", a.tv_set_doctor.getText().toString());
        shadowOf(a.lv_op_res).performItemClick(0);
        Intent details = waitForStart(a);
        assertEquals(OperationDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row's own id is passed to the details screen as resId.
        assertEquals(a.operationReses.get(0).getId(), details.getStringExtra("resId"));
        a.tv_set_operation_type.performClick();
        clickInDialog("前哨淋巴结活检术");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the type filter, the wait holds until the first row shows the chosen type,
                // which proves the list was reloaded.
                return a.operationReses.size() > 0 && a.operationReses.get(0).getOperationName().equals("前哨淋巴结活检术");
            }
        });
        a.tv_set_doctor.performClick();
        clickInDialog("全部");
        a.findViewById(R.id.rl_set_date).performClick();
        Intent calendar = waitForStart(a);
        // The id of the chosen type is forwarded to the calendar as setOperationId.
        assertEquals("ot3", calendar.getStringExtra("setOperationId"));
        shadowOf(a).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("setDate", LocalDate.now().plusDays(2).toString()));
        // On the day after tomorrow no booking has this type, so the count reads (0) and the
        // empty-state view is shown.
        waitText(a.tv_res_number, "(0)");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_data).getVisibility());
        a.tv_set_operation_type.performClick();
        clickInDialog("全部");
        // With both filters reset to all, the count must equal every doctor's live bookings for
        // that day, which is why null is passed as doctorId.
        waitText(a.tv_res_number, "(" + liveOperations(LocalDate.now().plusDays(2).toString(), null) + ")");
    }

    @Test
    public void o6DetailsShowImagesEditAndCancel() {
        final OperationDetailsActivity a = start(OperationDetailsActivity.class, extras("resId", "op1"));
        waitText(a.tv_name, "陈丽");
        // Thumbnails are children of the first child of the horizontal scroll view.
        ViewGroup images = (ViewGroup) ((ViewGroup) a.findViewById(R.id.hsv_check_img)).getChildAt(0);
        images.getChildAt(0).performClick();
        Intent preview = waitForStart(a);
        assertEquals("com.pelrarix.edoctor_major.outpatient.PreviewPhotoActivity", preview.getComponent().getClassName());
        assertTrue(preview.getStringArrayListExtra("imgUrl").get(0).endsWith("check1.png"));
        a.findViewById(R.id.tv_operation_xiugai).performClick();
        Intent edit = waitForStart(a);
        assertEquals(UpdateOperationActivity.class.getName(), edit.getComponent().getClassName());
        a.findViewById(R.id.tv_quxiao_operation).performClick();
        clickInDialog("确定");
        waitToast(a.getString(R.string.quxiao_ok));
        // Cancelling changes the server record's state to cancel rather than deleting it. The
        // screen then closes and tells the list to refresh through isUpdateList.
        assertEquals("cancel", server.find("operations", "op1").get("state").getAsString());
        assertTrue(a.isFinishing());
        assertEquals("yes", shadowOf(a).getResultIntent().getStringExtra("isUpdateList"));
    }

    /** After an edit the details are reloaded into the footer on screen. */
    @Test
    public void detailsReloadedAfterAnEditShowTheNewPhone() {
        final OperationDetailsActivity a = start(OperationDetailsActivity.class, extras("resId", "op2"));
        waitText(a.tv_name, "刘敏");
        a.findViewById(R.id.tv_operation_xiugai).performClick();
        Intent editIntent = waitForStart(a);
        // Built from the exact intent the details screen started, so the edit screen receives the
        // extras that details put into it.
        UpdateOperationActivity edit = Robolectric.buildActivity(UpdateOperationActivity.class, editIntent).setup().get();
        ((TextView) edit.findViewById(R.id.et_phone)).setText("13922223333");
        edit.findViewById(R.id.tv_apply_submit).performClick();
        waitToast(edit.getString(R.string.update_ok));
        // The edit screen's result is handed back to details, and that result is what triggers the
        // reload checked below.
        shadowOf(a).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) a.findViewById(R.id.tv_oper_det_phone)).getText().toString().equals("13922223333");
            }
        });
    }

    /** A diagnosis load that finds no server closes the edit screen's loading dialog. */
    @Test
    public void failedDiagnosisLoadClosesTheLoadingDialog() throws Exception {
        UpdateOperationActivity b = editOf("op3");
        // Binding port 0 and closing the socket at once leaves a local port with nothing
        // listening, so the load fails.
        java.net.ServerSocket gone = new java.net.ServerSocket(0);
        gone.close();
        // The edoctor.server property is swapped only around this click and restored in finally,
        // so a failure here cannot point later tests at the dead port.
        System.setProperty("edoctor.server", "http://localhost:" + gone.getLocalPort());
        try {
            b.diagnosisView.performClick();
            waitToast("服务器繁忙");
        } finally {
            System.setProperty("edoctor.server", server.baseUrl());
        }
        // Only LoadingDialogs whose base context is this edit screen are checked. Dialogs left
        // open by other activities in the same test are ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && d.getClass().getSimpleName().endsWith("LoadingDialog")
                    && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == b);
        }
    }

    /** The edit screen as the details screen opens it. */
    static UpdateOperationActivity editOf(String id) {
        OperationDetailsActivity details = start(OperationDetailsActivity.class, extras("resId", id));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the record to load so that the edit button opens the screen with data.
                return details.moperation != null;
            }
        });
        details.findViewById(R.id.tv_operation_xiugai).performClick();
        return Robolectric.buildActivity(UpdateOperationActivity.class, waitForStart(details)).setup().get();
    }

    @Test
    public void o7EditSavesAllFieldsOrOnlyThePlace() {
        UpdateOperationActivity a = editOf("op2");
        // opening pops no sheet by itself
        settle();
        assertNull(inShownDialog(a.getString(R.string.operation_select_leixing)));
        ((TextView) a.findViewById(R.id.et_phone)).setText("13911112222");
        a.findViewById(R.id.tv_apply_submit).performClick();
        waitToast(a.getString(R.string.update_ok));
        assertEquals("13911112222", server.find("operations", "op2").get("mobile").getAsString());
        assertEquals("yes", shadowOf(a).getResultIntent().getStringExtra("isUpdateOperation"));

        UpdateOperationActivity b = editOf("op3");
        b.operationDateView.performClick();
        Intent calendar = waitForStart(b);
        // Adding three days to a Saturday gives a Tuesday. For that day d1's roster yields the
        // place and the morning period asserted below.
        String tuesday = LocalDate.parse(saturday(2)).plusDays(3).toString();
        shadowOf(b).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("setDate", tuesday));
        waitText(b.locationView, "门诊手术室");
        ((TextView) b.findViewById(R.id.et_beizhu)).setText("复查后手术");
        ((TextView) b.findViewById(R.id.et_phone)).setText("13900000099");
        // waitToast also accepts any toast shown earlier, so without this reset the update_ok
        // toast from the first edit would pass the wait at once.
        ShadowToast.reset();
        // This button saves the date, period and remark. As the mobile assertion below checks, the
        // phone typed above is not saved.
        b.findViewById(R.id.tv_geterweima).performClick();
        waitToast(b.getString(R.string.update_ok));
        JsonObject op = server.find("operations", "op3");
        assertEquals(tuesday, op.get("resDate").getAsString());
        assertEquals("上午", op.get("ptime").getAsString());
        assertEquals("复查后手术", op.get("remark").getAsString());
        assertEquals("13900000004", op.get("mobile").getAsString());
        assertTrue(b.isFinishing());
    }

    @Test
    public void o7DoctorWithoutRosterIsSentToTheRoster() {
        loginAs("lifang", "654321");
        UpdateOperationActivity a = editOf("op2");
        a.doctorView.performClick();
        // Choosing the doctor without a roster raises the same confirm dialog the apply form
        // shows. Confirming it opens scheduling for d2.
        clickInDialog("李芳");
        clickInDialog("确定");
        Intent roster = waitForStart(a);
        assertEquals(OperationSchedulingActivity.class.getName(), roster.getComponent().getClassName());
        assertEquals("d2", roster.getStringExtra("schedulingDoctorId"));
    }

    static OperationSchedulingActivity roster() {
        final OperationSchedulingActivity a = start(OperationSchedulingActivity.class, null);
        // The doctor name and a non-empty address together mark the roster as loaded.
        waitText(a.doctorView, "王建国");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.addressEdit.getText().length() > 0;
            }
        });
        return a;
    }

    static void pickCount(OperationSchedulingActivity a, int cell, String count) {
        // Taps one cell of the week grid, then picks a count in the dialog that opens.
        shadowOf((android.widget.GridView) a.findViewById(R.id.ngv_week)).performItemClick(cell);
        clickInDialog(count);
    }

    @Test
    public void o8RosterLoadsSavesAndAsksBeforeLeaving() {
        OperationSchedulingActivity a = roster();
        // Cell 5 shows the count stored for d1, followed by the 人 suffix.
        assertEquals("3人", a.timeSlots.get(5));
        // As the server check below shows, cell 7 is saved as week 1 with period 全天 and count 10.
        pickCount(a, 7, "10");
        a.saveView.performClick();
        waitToast("保存成功");
        boolean monday = false;
        for (com.google.gson.JsonElement e : rosterOf("d1")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("week").getAsInt() == 1) {
                assertEquals("全天", o.get("ptime").getAsString());
                assertEquals(10, o.get("count").getAsInt());
                monday = true;
            }
        }
        assertTrue(monday);
        pickCount(a, 6, "20");
        // Leaving with an unsaved change raises a dialog. Choosing 取消 in it still closes the
        // screen.
        a.onBackPressed();
        clickInDialog("取消");
        assertTrue(a.isFinishing());
    }

    /**
     * Returns null when the doctor has no roster, and the loop in the roster test would then
     * throw.
     */
    static com.google.gson.JsonArray rosterOf(String doctorId) {
        for (JsonObject r : server.all("rosters")) {
            if (doctorId.equals(r.get("doctorId").getAsString())) {
                return r.getAsJsonArray("simpleSchedules");
            }
        }
        return null;
    }

    /** One period per day: a count for one period clears the other two; "无" clears the cell. */
    @Test
    public void rosterKeepsOnePeriodPerDay() {
        OperationSchedulingActivity a = roster();
        pickCount(a, 11, "30");
        pickCount(a, 9, "10");
        // Picking cell 9 cleared cell 11, so cells 9, 10 and 11 are the three periods of one day.
        assertEquals("", a.timeSlots.get(11));
        pickCount(a, 10, "20");
        assertEquals("", a.timeSlots.get(9));
        assertEquals("20人", a.timeSlots.get(10));
        pickCount(a, 10, "无");
        assertEquals("", a.timeSlots.get(10));
    }

    @Test
    public void o9TomorrowListGroupedAndOpened() {
        final TomorrowOperationActivity a = start(TomorrowOperationActivity.class, null);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.adapter != null;
            }
        });
        // The tomorrow list holds exactly the logged-in doctor's live bookings for tomorrow.
        assertEquals(liveOperations(TOMORROW, "d1"), a.adapter.getCount());
        String previous = null;
        int rank = 0;
        for (int i = 0; i < a.adapter.getCount(); i++) {
            View row = a.adapter.getView(i, null, a.listView);
            String name = a.operations.get(i).getOperationName();
            // The rank restarts at 1 when the first character of the operation name differs from
            // the previous row's. Names A1, A2, B1 give ranks 1, 2, 1.
            rank = previous != null && name.charAt(0) == previous.charAt(0) ? rank + 1 : 1;
            assertEquals(String.valueOf(rank), ((TextView) row.findViewById(R.id.tv_paixu)).getText().toString());
            TextView title = (TextView) row.findViewById(R.id.tv_lv_title);
            // The group title is visible only on the first row of a group and shows that row's
            // operation name.
            assertEquals(rank == 1 ? View.VISIBLE : View.GONE, title.getVisibility());
            assertTrue(rank > 1 || title.getText().toString().equals(name));
            // Names must come in non-decreasing order, which is what lets the groups be
            // contiguous.
            assertTrue(previous == null || previous.compareTo(name) <= 0);
            previous = name;
        }
        shadowOf(a.listView).performItemClick(0);
        Intent details = waitForStart(a);
        assertEquals(OperationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(a.operations.get(0).getId(), details.getStringExtra("resId"));
    }

    /** The older apply form, hosted in the project's BaseActivity; it fills type, today's time, doctor and place itself. */
    static ListView applyFragment() {
        // The fragment is hosted in a bare BaseActivity. commitNow attaches it synchronously, so
        // getView() is not null on the next line.
        com.pelrarix.edoctor_major.general.base.BaseActivity host =
                Robolectric.buildActivity(com.pelrarix.edoctor_major.general.base.BaseActivity.class).setup().get();
        com.pelrarix.edoctor_major.operation.fragment.OperationApplyFragment f =
                new com.pelrarix.edoctor_major.operation.fragment.OperationApplyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ListView list = (ListView) f.getView().findViewById(R.id.lv_operation_apply);
        // Row 5 holding the diagnosis marks the end of the fragment's own loads.
        waitItem(list, 5, "乳腺纤维腺瘤");
        return list;
    }

    static void waitItem(final ListView list, final int row, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(list.getAdapter().getItem(row)).contains(text);
            }
        });
    }

    /** Sets the date wheels of the shown picker dialog and taps save. */
    static void pickDate(ListView list, String day) {
        // Row 1 opens the date picker. The first three NumberPickers found in the dialog's view
        // tree are taken as year, month and day.
        shadowOf(list).performItemClick(1);
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        collect(dialog, wheels);
        LocalDate d = LocalDate.parse(day);
        wheels.get(0).setValue(d.getYear());
        // The month comes from getMonthValue and is 1-based: a day in January sets the value 1.
        wheels.get(1).setValue(d.getMonthValue());
        wheels.get(2).setValue(d.getDayOfMonth());
        clickInDialog("保存");
    }

    static void collect(View v, java.util.List<android.widget.NumberPicker> out) {
        if (v instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void o10OlderFormAppliesByQrAndByHand() {
        final ListView list = applyFragment();
        settle();
        pickDate(list, saturday(1));
        // Row 4 fills in with the place for the picked Saturday, and row 2 ends with the 全天
        // period.
        waitItem(list, 4, "住院部三楼手术室");
        assertTrue(String.valueOf(list.getAdapter().getItem(2)).endsWith("全天"));
        final long before = server.lastQrCodeId();
        list.findViewById(R.id.tv_geterweima).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastQrCodeId() > before;
            }
        });
        server.scanQrCode(server.lastQrCodeId());
        waitToast("陈丽");
        JsonObject booked = last(server.all("operations"));
        assertEquals(saturday(1), booked.get("resDate").getAsString());
        assertEquals("d1", booked.get("doctorId").getAsString());
        assertEquals("全天", booked.get("ptime").getAsString());
        // After a QR booking, the date row goes back to today.
        waitItem(list, 1, LocalDate.now().toString());

        // Searched from the root view rather than from the list.
        list.getRootView().findViewById(R.id.tv_togo).performClick();
        settle();
        pickDate(list, saturday(1));
        waitItem(list, 4, "住院部三楼手术室");
        ((TextView) list.findViewById(R.id.et_username_f)).setText("吴芳");
        ((TextView) list.findViewById(R.id.et_phone)).setText("13900000010");
        list.findViewById(R.id.tv_apply_submit).performClick();
        waitToast(app().getString(R.string.post_ok));
        JsonObject saved = last(server.all("operations"));
        assertEquals("吴芳", saved.get("userName").getAsString());
        assertEquals(saturday(1), saved.get("resDate").getAsString());
        assertEquals("d1", saved.get("doctorId").getAsString());
        assertEquals("全天", saved.get("ptime").getAsString());
        assertEquals("住院部三楼手术室", saved.get("address").getAsString());
        assertEquals("乳腺纤维腺瘤", saved.get("diagnose").getAsString());
    }

    /** The older form refuses an operation day before today and keeps the day it had. */
    @Test
    public void olderFormRefusesPastOperationDays() {
        ListView list = applyFragment();
        // Yesterday is refused with the chemo_set_date_err toast, and row 1 keeps today's date.
        pickDate(list, LocalDate.now().minusDays(1).toString());
        waitToast(app().getString(R.string.chemo_set_date_err));
        assertTrue(String.valueOf(list.getAdapter().getItem(1)).endsWith(LocalDate.now().toString()));
    }

    /** Lets the form's reset finish its loads before the next pick. */
    static void settle() {
        // A fixed second of wall-clock time polled through waitUntil, so whatever waitUntil runs
        // between polls keeps running for that long.
        final long end = System.currentTimeMillis() + 1000;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }
}
