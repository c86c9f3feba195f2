/*
 * Lets a doctor change a patient's chemotherapy scheme, reusing the fragment_patient_manager
 * layout with a new title and a confirm button. onUpdateUI reads the patient's case from the
 * "userCase" extra and starts loading bound doctors. It also builds three rows: doctor, start
 * date, and scheme at index 2. The row click listener and the many small callback classes receive
 * this activity and share its package-visible fields (doctorId, date, selectedIndex, cases,
 * items). The show* methods open the pickers. A case's levels are fetched only once both a case id
 * and doctorId are known, and showScheme then renders them. finish always returns RESULT_OK with
 * isUpdated, which the patient screen uses to decide whether to reload.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ChemoQueryClient;
import com.pelrarix.edoctor_major.business.entity.CaseLevels;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.entity.HospitalCase;
import com.pelrarix.edoctor_major.business.entity.getUserCase;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.chemotherapy.fragment.SchemeItem;
import com.pelrarix.edoctor_major.chemotherapy.fragment.scheme.ProgrammeAdapter;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.ActionSheetDialog;
import com.pelrarix.edoctor_major.general.widget.DrugsEditPopupWindow;
import com.pelrarix.edoctor_major.general.widget.FlowLayout;
import com.pelrarix.edoctor_major.general.widget.NoScrollExpandableListView;
import com.pelrarix.edoctor_major.general.widget.NoScrollListView;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.wheelview.TimePickerOptions;
import com.pelrarix.edoctor_major.general.widget.wheelview.TimePickerView;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改方案
 */
public class UpdateProgrammeActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton btnBack;
    private ActionSheetDialog actionSheet;
    private TextView confirmButton;
    CommonAdapter<SchemeItem> listAdapter;
    List<DoctorInfo> doctors;
    private String selectedName;
    Context context;
    /**
     * Both lists are rebuilt each time their sheet opens; they hold the labels offered as choices.
     */
    List<String> frequencies,days;
    private NoScrollListView listView;
    /**
     * Fixed at three rows by onUpdateUI. Index 2 is the scheme row, which several methods
     * overwrite in place.
     */
    List<SchemeItem> items;
    private ViewStub viewStub;
    private NoScrollExpandableListView expandableList;
    List<CaseLevels> levels;
    ProgrammeAdapter levelAdapter;
    /**
     * Must hold three dash-separated numbers, because showDatePicker splits it on "-" and parses
     * each part.
     */
    String date;
    TimePickerView timePicker;
    private DrugsEditPopupWindow popupWindow;
    List<HospitalCase> cases;
    String selectedCaseId,doctorId;
    /**
     * Index into cases of the highlighted tag. It starts at 0, so the first case is marked until
     * another is picked.
     */
    int selectedIndex;
    /**
     * Reset to false in onUpdateUI; finish passes its value back to the caller.
     */
    boolean isUpdated;
    /**
     * Not assigned in this class. showCaseSheet uses it right after creating popupWindow, so it
     * must be set by then.
     */
    FlowLayout flowLayout;
    getUserCase userCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_patient_manager);
        context = this;
        initViews();
        onUpdateUI();
    }

    private void initViews() {
        findViewById(R.id.programme_title).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chemo_update);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        findViewById(R.id.tv_hzgl).setVisibility(View.GONE);
        confirmButton = (TextView) findViewById(R.id.tv_geterweima_scheme);
        confirmButton.setText(R.string.chemo_confirm_modification);
        btnBack.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        listView = (NoScrollListView) findViewById(R.id.lv_formulate_scheme);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pop_close:
                // Closing the popup commits the highlighted case: its name goes into the scheme
                // row, then the load starts. This requires cases, popupWindow and levelAdapter to
                // exist, so a scheme must already have been shown.
                selectedName = cases.get(selectedIndex).getName();
                popupWindow.dismiss();
                SchemeItem item = items.get(2);
                item.setValue(selectedName);
                items.set(2, item);
                listAdapter.notifyDataSetChanged();
                levelAdapter.notifyDataSetChanged();
                showMessageDialog(getString(R.string.loading));
                loadScheme(cases.get(selectedIndex).getId());
                break;
            case R.id.tv_geterweima_scheme :
                showConfirmDialog();
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * The negative button closes the dialog without saving; only the positive button goes on to
     * SaveProgrammeClickListener.
     */
    private void showConfirmDialog(){
        //提示框
        new WheelDialogBuilder(context).builder().setTitle(getString(R.string.update_is_ok))
                .setNegativeButton(getString(R.string.close), new NoOpClickListener(this)).setPositiveButton(getString(R.string.findpwdok), new SaveProgrammeClickListener(this)).show();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUpdateChemoPatient", isUpdated);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        super.finish();

    }

    /**
     * Records the case id, writes the case name into scheme row 2, and shows the case's levels
     * with every group expanded. The details stub is inflated only on the first call, tracked by
     * viewStub being non-null; later calls reuse expandableList and replace only its adapter.
     */
    void showScheme(HospitalCase hc) {
        selectedCaseId = hc.getId();
        if (viewStub == null) {
            viewStub = (ViewStub) findViewById(R.id.rl_fanganxiangqing);
            View inflate = viewStub.inflate();
            expandableList = (NoScrollExpandableListView) inflate.findViewById(R.id.elv_formulate_scheme_details);
        }
        levels = new ArrayList<>();
        levels = hc.getLevels();
        SchemeItem item = items.get(2);
        item.setValue(hc.getName());
        items.set(2, item);
        listAdapter.notifyDataSetChanged();
        // A new adapter is built for each case, so the action listener has to be attached again
        // below on every call.
        levelAdapter = new ProgrammeAdapter(this, levels);
        expandableList.setAdapter(levelAdapter);
        // Each level group is expanded up front, so with three levels, groups 0, 1 and 2 all open.
        for (int i = 0; i < levels.size(); i++) {
            expandableList.expandGroup(i);
        }
        expandableList.setOnGroupClickListener(new NoOpGroupClickListener(this));
        levelAdapter.setActionListener(new SchemeItemCallback(this));
    }

    @Override
    public void onUpdateUI() {
        // The picker date starts at today and is later replaced by the date chosen in the date
        // picker.
        date = DateUtil.getCurrentDate();
        userCase = (getUserCase) this.getIntent().getSerializableExtra("userCase");
        loadDoctors();
        // Each call resets isUpdated and rebuilds all three rows, so row values edited earlier are
        // lost.
        isUpdated = false;
        items = new ArrayList<>();
        SchemeItem doctorItem = new SchemeItem(getString(R.string.chemo_zhuzhiyisheng), getString(R.string.no_doctor), "yishen");
        items.add(doctorItem);
        SchemeItem dateItem = new SchemeItem(getString(R.string.chemo_open_time), DateUtil.getCurrentDate(), "shijian");
        items.add(dateItem);
        SchemeItem schemeItem = new SchemeItem(getString(R.string.hualiaofangan), getString(R.string.not_case_toast), "fangan");
        items.add(schemeItem);
        listAdapter = new SchemeAdapter(this, context, items, R.layout.formulate_scheme_item);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new SchemeListItemClickListener(this));
    }

    /**
     * Shows a toast when there are no doctors, either because they have not loaded or because the
     * list is empty. Otherwise it adds one sheet entry per doctor name, each with its own
     * DoctorPickerCallback.
     */
    final void showDoctorSheet() {
        if (doctors == null || doctors.size() == 0) {
            ToastUtil.showToast(context, context.getString(R.string.no_zhuzhi_doctor));
        } else {
            actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_operation)).setCancelable(false).setCanceledOnTouchOutside(false);
            for (int i = 0; i < doctors.size(); i++) {
                actionSheet.addSheetItem(doctors.get(i).getName(), ActionSheetDialog.SheetItemColor.Blue, new DoctorPickerCallback(this));
            }
            actionSheet.show();
        }
    }

    /**
     * Opens the case picker as a bottom popup of tag views. The popup is created once and reused,
     * but its FlowLayout is cleared and refilled on every call.
     */
    final void showCaseSheet() {
        if (cases == null || cases.size() == 0) {
            ToastUtil.showToast(context, context.getString(R.string.not_case_toast));
        } else {
            if (popupWindow == null) {
                popupWindow = new SchemePopupWindow(this, this);
            }
            flowLayout.removeAllViews();
            LinearLayout.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Layout margins are in pixels, so these are 10 px on every side, not density-scaled.
            marginLayoutParams.leftMargin = 10;
            marginLayoutParams.topMargin = 10;
            marginLayoutParams.rightMargin = 10;
            marginLayoutParams.bottomMargin = 10;
            for (int i = 0; i < cases.size(); i++) {
                TextView textView = new TextView(context);
                textView.setText(cases.get(i).getName());
                textView.setTextColor(Color.WHITE);
                // The tag stores the case's position, so a click on the third tag gives index 2 to
                // SchemeTagClickListener.
                textView.setTag(i);
                textView.setBackgroundResource(R.drawable.sel_fangan);
                textView.setOnClickListener(new SchemeTagClickListener(this));
                if (selectedIndex == i) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
                flowLayout.addView(textView, marginLayoutParams);
            }
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Lowering the activity window's alpha to 0.4 dims the screen behind the popup.
            params.alpha = 0.4f;
            getWindow().setAttributes(params);
            // Focus is set before showing so the popup receives touches and the back key.
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            popupWindow.update();
        }
    }

    /**
     * Offers three fixed interval labels. The parameter i is passed unchanged to each
     * IntervalPickerCallback to say which item the choice applies to.
     */
    void showFrequencySheet(int i) {
        frequencies = new ArrayList<>();
        frequencies.add("q3w");
        frequencies.add("q2w");
        frequencies.add("q1w");
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_operation)).setCancelable(false).setCanceledOnTouchOutside(false);
        for (int j = 0; j < frequencies.size(); j++) {
            actionSheet.addSheetItem(frequencies.get(j), ActionSheetDialog.SheetItemColor.Blue, new IntervalPickerCallback(this, i));
        }
        actionSheet.show();
    }

    /**
     * The loop runs j from 1 to 20, giving the 20 choices "1" through "20"; i is passed to each
     * CycleSelectCallback.
     */
    final void showDaySheet(int i) {
        days = new ArrayList<>();
        for (int j = 1; j < 21; j++) {
            days.add(j + "");
        }
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_operation)).setCancelable(false).setCanceledOnTouchOutside(false);
        for (int j = 0; j < days.size(); j++) {
            actionSheet.addSheetItem(days.get(j), ActionSheetDialog.SheetItemColor.Blue, new CycleSelectCallback(this, i));
        }
        actionSheet.show();
    }

    final void showDatePicker() {
        // 选择日期
        final View v = LayoutInflater.from(context).inflate(R.layout.timepicker, null);
        TimePickerOptions options = new TimePickerOptions(this);
        timePicker = new TimePickerView(v);
        timePicker.screenHeight = options.getScreenHeight();
        // The first part is the year, the second is passed one lower as the month (7 becomes 6),
        // and the third is the day. A non-numeric part makes Integer.valueOf throw.
        timePicker.setDate(Integer.valueOf(date.split("-")[0]), Integer.valueOf(date.split("-")[1]) - 1, Integer.valueOf(date.split("-")[2]));
        new WheelDialogBuilder(context).builder().setTitle(getString(R.string.select_date)).setView(v)
                .setNegativeButton(getString(R.string.quxiao), new EmptyClickListener(this)).setPositiveButton(getString(R.string.chemo_baocun), new DateChangeClickListener(this)).show();
    }


    final void loadCases() {
        // This queries hospital cases. On success, HospitalCaseListCallback stores them in cases and
        // loads the first one.
        new ChemoQueryClient().queryHospitalCases().setCaseListener(new HospitalCaseListCallback(this));
    }

    /**
     * The case id is checked before the doctor, so with both missing only the select-case toast
     * appears. No request is made unless both are set.
     */
    void loadScheme(String id) {
        if (id == null) {
            ToastUtil.showToast(context, context.getString(R.string.select_case));
        } else if (doctorId == null) {
            ToastUtil.showToast(context, context.getString(R.string.select_doctor_toast));
        } else {
            new ChemoQueryClient().getHospitalCase(id).setCaseDetailListener(new CaseDetailCallback(this));
        }
    }

    /**
     * The loading dialog opens before the doctor request; closing it is left to
     * DoctorListCallback.
     */
    private void loadDoctors() {
        showMessageDialog(getString(R.string.loading));
        new ChemoQueryClient().queryBindDoctor().setDoctorListener(new DoctorListCallback(this));
    }
}
