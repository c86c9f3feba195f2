/*
 * Lets a doctor edit a weekly operation timetable held as a 32-cell grid: a header row, then one
 * row per weekday, each with a weekday label and morning, afternoon and full-day cells. On start,
 * initViews binds the views and onUpdateUI builds the grid, resolves whose schedule is edited and
 * fetches the doctor list. The request callbacks, the count and doctor pickers and the address
 * watcher are all handed this activity, and they share its state: timeSlots holds the cell text,
 * and modified and exitPending steer the save prompt. buildSchedules turns the filled cells into
 * SimpleSchedule entries, and saveSchedules sends them with the address.
 */
package com.pelrarix.edoctor_major.operation;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.MopScheduleRequest;
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.entity.Mopschedule;
import com.pelrarix.edoctor_major.business.entity.SimpleSchedule;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.business.util.ScreenUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.ActionSheetDialog;
import com.pelrarix.edoctor_major.general.widget.NoSorllGirdView;
import com.pelrarix.edoctor_major.operation.week.WeekAdapter;

import java.util.ArrayList;
import java.util.List;

public class OperationSchedulingActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    EditText addressEdit;
    String doctorId;
    Context context;
    ArrayList<String> timeSlots;
    TextView doctorView, saveView;
    List<DoctorInfo> doctorList;
    AlertDialog confirmDialog;
    WeekAdapter weekAdapter;
    /**
     * Choices offered for each grid cell by showCountSheet, in this order.
     */
    String[] countOptions = {"无", "10", "20", "30", "50", "99"};
    private ImageButton backButton;
    private NoSorllGirdView weekGridView;
    private String[] weekdayNames = {"星期一", "星期二", "星期三", "星期四", "星期五",
            "星期六", "星期日"};
    private ActionSheetDialog actionSheet;
    private String loggedDoctorId;
    /**
     * Read before leaving the screen or switching doctors: when true, the save prompt is shown
     * first.
     */
    boolean modified = false;
    /**
     * Tells the save dialog's cancel button whether to close the screen (true) or go on to the
     * doctor picker (false).
     */
    private boolean exitPending = false;
    Mopschedule schedule;
    private String pendingText = "";

    TextWatcher textWatcher = new ScheduleAddressWatcher(this);


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before onUpdateUI, because initWeekGrid attaches the adapter to
        // weekGridView, which initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_scheduling);
        context = this;
        initViews();
        onUpdateUI();
    }

    @Override
    public void onUpdateUI() {
        UserInfoDao dao = new UserInfoDao(context);
        initWeekGrid();
        // The logged-in doctor is found by the stored userid preference; loadDoctors asks for
        // doctors by this id.
        loggedDoctorId = dao.load(PrefsUtil.getString(context, "userid")).getDoctorId();
        // A doctor id passed in the intent picks whose schedule is edited; without one, the
        // logged-in doctor edits their own.
        if (getIntent().getStringExtra("schedulingDoctorId") != null) {
            doctorId = getIntent().getStringExtra("schedulingDoctorId");
        } else {
            doctorId = loggedDoctorId;
        }
        loadDoctors(false);
    }

    /**
     * Each call replaces timeSlots and the adapter, so every cell is reset to empty.
     */
    final void initWeekGrid() {
        timeSlots = new ArrayList<String>();
        int index = 0;
        // 8 rows of 4 cells: header row, then one row per weekday
        for (int i = 0; i < 8 * 4; i++) {
            if (i == 0) {
                timeSlots.add("星期");
            } else if (i == 1) {
                timeSlots.add("上午");
            } else if (i == 2) {
                timeSlots.add("下午");
            } else if (i == 3) {
                timeSlots.add("全天");
            } else {
                // Column 0 of each later row holds the weekday label, so cell 4 gets the first
                // weekday name and cell 28 gets the last.
                if (i % 4 == 0) {
                    timeSlots.add(weekdayNames[index]);
                    index++;
                } else {
                    timeSlots.add("");
                }
            }
        }
        weekAdapter = new WeekAdapter(this, timeSlots);
        weekGridView.setAdapter(weekAdapter);
        weekGridView.setOnItemClickListener(this);
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.btn_back);
        ((TextView) findViewById(R.id.tv_title)).setText("手术排班");
        doctorView = (TextView) findViewById(R.id.tv_op_doctor);
        saveView = (TextView) findViewById(R.id.tv_scheduling_save);
        addressEdit = (EditText) findViewById(R.id.et_op_ssdd);
        weekGridView = (NoSorllGirdView) findViewById(R.id.ngv_week);

        doctorView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveView.setOnClickListener(this);
        // Saving starts disabled and grey; nothing in this class turns it back on.
        saveView.setClickable(false);
        saveView.setBackgroundResource(R.drawable.radius_my_gary_normal);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Set before the modified check, so that the dialog's cancel button closes the
                // screen instead of opening the doctor list.
                exitPending = true;
                if (modified) {
                    showSaveDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tv_scheduling_save:
                saveSchedules(buildSchedules());
                break;
            case R.id.tv_op_doctor:
                // The doctor list is fetched lazily; the true flag passed to the callback marks a
                // request made from this tap.
                if (doctorList == null) {
                    loadDoctors(true);
                } else {
                    showDoctorSheet();
                }
                break;
            // Cancel in the save prompt throws the edits away: either it leaves the screen, or it
            // clears modified so showDoctorSheet skips the prompt and opens the picker.
            case R.id.tv_jujue_3:// 取消
                if (exitPending) {
                    finish();
                    return;
                }
                modified = false;
                showDoctorSheet();
                confirmDialog.dismiss();
                break;
            case R.id.tv_jujue_4:// 确定
                saveSchedules(buildSchedules());
                break;
            default:
                break;
        }

    }

    /**
     * Cells 0 to 3 form the header and column 0 holds labels, so only cells above 4 that are not
     * multiples of 4 are read; i % 4 gives the slot (1 morning, 2 afternoon, 3 full day).
     */
    final List<SimpleSchedule> buildSchedules() {
        List<SimpleSchedule> schedules = new ArrayList<SimpleSchedule>();
        for (int i = 0; i < timeSlots.size(); i++) {
            if (i > 4 && i % 4 != 0) {
                switch (i % 4) {
                    case 0:
                        break;
                    case 1:
                        addSchedule(schedules, i, 1);
                        break;
                    case 2:
                        addSchedule(schedules, i, 2);
                        break;
                    case 3:
                        addSchedule(schedules, i, 3);
                        break;
                    default:
                        break;
                }
            }
        }
        return schedules;
    }


    private void showSaveDialog() {
        RelativeLayout dialogLayout = (RelativeLayout) LayoutInflater.from(
                OperationSchedulingActivity.this).inflate(R.layout.jujuedialog, null);
        dialogLayout.findViewById(R.id.et_patient_beizhu).setVisibility(View.GONE);
        ((TextView) dialogLayout.findViewById(R.id.tv_jujue_1)).setText("是否保存修改？");
        confirmDialog = new AlertDialog.Builder(OperationSchedulingActivity.this)
                .create();
        confirmDialog.show();
        // Makes the dialog three quarters of the screen width; for example a 1080-pixel screen
        // gives 1080 - 270 = 810.
        confirmDialog.getWindow().getAttributes().width = ScreenUtil
                .getScreenWidth(context)
                - ScreenUtil.getScreenWidth(context) / 4;
        // Clearing this flag lets the dialog window take soft-keyboard input.
        confirmDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        confirmDialog.getWindow().setContentView(dialogLayout);
        TextView cancel = (TextView) dialogLayout.findViewById(R.id.tv_jujue_3);
        TextView confirm = (TextView) dialogLayout.findViewById(R.id.tv_jujue_4);
        cancel.setTextColor(getResources().getColor(R.color.operation_blue));
        confirm.setTextColor(getResources().getColor(R.color.operation_blue));

        cancel.setOnClickListener(OperationSchedulingActivity.this);
        confirm.setOnClickListener(OperationSchedulingActivity.this);
    }

    /**
     * Empty cells are skipped; the weekday is the row number, for example cell 9 with j = 1 gives
     * (9 - 1) / 4 = 2, the second weekday row.
     */
    private void addSchedule(List<SimpleSchedule> schedules, int i, int j) {
        if (!timeSlots.get(i).equals("")) {
            SimpleSchedule schedule = new SimpleSchedule();
            schedule.setWeek((i - j) / 4);
            if (j == 1) {
                schedule.setPtime("上午");
            } else if (j == 2) {
                schedule.setPtime("下午");
            } else if (j == 3) {
                schedule.setPtime("全天");
            }
            schedule.setAddress(addressEdit.getText().toString());
            // Takes the text before the first 人 as the count, so a cell reading 20人 gives 20; any
            // non-empty cell must start with digits.
            schedule.setCount(Integer.valueOf(timeSlots.get(i).split("人")[0]));
            schedules.add(schedule);
        }
    }

    private void loadDoctors(boolean showMenu) {
        showLoadingDialog(getString(R.string.loading));
        new MopScheduleRequest().findDoctor(loggedDoctorId).setDoctorQueryView(new SchedulingDoctorListCallback(this, showMenu));
    }

    void loadSchedule(String doctorId, boolean show) {
        if (show) {
            showLoadingDialog(getString(R.string.loading));
        }
        new MopScheduleRequest().loadSchedule(doctorId).setScheduleView(new ScheduleLoadCallback(this));
    }

    private void saveSchedules(List<SimpleSchedule> list) {
        // The address is needed only when at least one cell is filled; an empty list is still
        // sent. Every entry carries the same address text.
        if (list.size() != 0 && addressEdit.getText().toString().equals("")) {
            ToastUtil.showToastRes(context, R.string.operation_address_hnit);
            return;
        }
        showLoadingDialog("保存中");
        new MopScheduleRequest().saveSchedule(doctorId, list).setScheduleView(new SaveScheduleCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Uses the same cell filter as buildSchedules, so only slot cells open the count picker.
        // The position goes to the listener so it knows which cell to update.
        if (position > 4 && position % 4 != 0) {
            switch (position % 4) {
                case 0:
                    break;
                case 1:
                    showCountSheet(position);
                    break;
                case 2:
                    showCountSheet(position);
                    break;
                case 3:
                    showCountSheet(position);
                    break;
                default:
                    break;
            }
        }
    }

    private void showCountSheet(final int position) {
        actionSheet = new ActionSheetDialog(context)
                .builder()
                .setTitle(getString(R.string.select_res_number))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < countOptions.length; i++) {
            actionSheet.addSheetItem(countOptions[i], ActionSheetDialog.SheetItemColor.OperationBule,
                    new CountPickListener(this, position));
        }
        actionSheet.show();

    }

    final void showDoctorSheet() {
        // With unsaved edits the save prompt comes first, and exitPending is cleared so that its
        // cancel path comes back here instead of finishing.
        if (modified) {
            exitPending = false;
            showSaveDialog();
            return;
        }
        actionSheet = new ActionSheetDialog(context)
                .builder()
                .setTitle(getString(R.string.select_doctor_toast))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < doctorList.size(); i++) {
            actionSheet.addSheetItem(doctorList.get(i).getName(),
                    ActionSheetDialog.SheetItemColor.OperationBule,
                    new SchedulingDoctorListener(this));
        }
        actionSheet.show();

    }

    @Override
    public void onBackPressed() {
        // Back works like the back button: it asks to save only when there are edits.
        if (modified) {
            exitPending = true;
            showSaveDialog();
        } else {
            finish();
        }
    }
}
