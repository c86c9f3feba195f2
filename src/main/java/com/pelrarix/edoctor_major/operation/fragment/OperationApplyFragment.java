/*
 * Builds an operation appointment form as a ListView whose rows pick the operation type, date,
 * time slot, doctor, address and diagnosis. A footer under the list is swapped between a scan-mode
 * panel, which requests a code through generateQrcode, and a manual panel, which collects patient
 * details and submits them. Each choice is stored in a field and its label is written into
 * postItems, which backs the adapter. Option lists come from OperationPresenter requests, whose
 * callback objects receive this fragment and either fill the cached lists or open the matching
 * action sheet. onCreateView must run initViews before onUpdateUI, because onUpdateUI attaches the
 * adapter and footer to the ListView that initViews finds.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.OperationPresenter;
import com.pelrarix.edoctor_major.business.api.ScanListenerRequest;
import com.pelrarix.edoctor_major.business.entity.AllOperation;
import com.pelrarix.edoctor_major.business.entity.Schedule;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.base.BaseFragment;
import com.pelrarix.edoctor_major.general.widget.ActionSheetDialog;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.wheelview.TimePickerOptions;
import com.pelrarix.edoctor_major.general.widget.wheelview.TimePickerView;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 手术预约：申请手术预约
 */
public class OperationApplyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Default labels read in onUpdateUI; resetForm copies the first three back into rows 2 to 4.
     */
    String[] placeholderItems;
    WheelDialogBuilder qrCodeDialog;
    TimePickerView timePicker;
    EditText certificatesEdit;  //证件号码文本框
    EditText phoneEdit;         //手机号文本框
    /**
     * Cached operation types. While this is null, loadOperationTypes fetches them; once set, it
     * opens the picker directly. resetForm sets it back to null to force a fresh load.
     */
    List<AllOperation> allOperations;
    /**
     * Row texts, indexed by list position. initPostItems replaces this with a fixed-size
     * Arrays.asList view, so only set() may be used on it; add or remove would throw.
     */
    List<String> postItems = new ArrayList<>();
    List<String> diagnoses;     //诊断/疑似诊断名词列表
    /**
     * Null means not loaded, so a click on row 2 fetches the slots instead of opening the picker;
     * resetPtimeSelection sets it back to null.
     */
    List<String> ptimes;
    /**
     * Same null-means-not-loaded rule as ptimes, used for row 3, the doctor picker.
     */
    List<Schedule> scheduleList;
    CommonAdapter<String> adapter;
    Context context;
    String doctorId;
    String operationId;
    String address;
    /**
     * True while the scan footer is shown; the tv_togo click flips to the other footer based on
     * it.
     */
    private boolean scanMode;
    String diagnosis;
    String ptime;
    EditText usernameEdit;
    TextView erweimaText;
    /**
     * Never changed in the code shown here; it is passed as-is to saveOperation.
     */
    private String sourceType = "0";
    private String patientName;
    private String patientCertificate;
    private String patientPhone;
    private String patientSex;
    private String patientAge;
    /**
     * Set to true once the manual footer is built, then sent with saveOperation.
     */
    private boolean isSelfApply;

    /**
     * Set once in initPostItems. The footer's time picker opens on this date, and it is sent as
     * its own field in saveOperation.
     */
    String defaultDate;  //默认的当前时间
    String operationDate;
    EditText remarkEdit;  //预约订单信息之备注
    String remark;

    EditText ageEdit;
    TextView submitButton;
    private TextView togoText;
    private TextView latestText;
    TextView timeText;
    private RelativeLayout footerView;
    private ListView operationListView;
    private ActionSheetDialog actionSheet;
    private OperationPresenter operationApi;
    /**
     * The chosen doctor's schedule. showAddressDialog reads its address list, so an address can
     * only be picked after a doctor.
     */
    Schedule selectedSchedule;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_operation_apply, container, false);
        // context must be set before onUpdateUI, which uses it to inflate the footer and build the
        // adapter.
        context = getActivity();
        initViews(layout);
        onUpdateUI();
        return layout;
    }

    private void initViews(View layout) {
        togoText = (TextView) layout.findViewById(R.id.tv_togo);
        operationListView = (ListView) layout.findViewById(R.id.lv_operation_apply);
        togoText.setOnClickListener(this);
        operationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 5 match the rows in postItems. Any other position, such as the
                // footer row, is ignored.
                if (position == 0) {
                    loadOperationTypes(true);   //手术类型
                } else if (position == 1) {
                    showTimePicker(true);   //手术日期
                } else if (position == 2) {
                    // Time slots and doctors use their cached lists when present; otherwise the
                    // fetch callback decides whether to show a dialog.
                    if (ptimes != null) showPtimeDialog(); else loadOperationTimes(false);   //手术时段
                } else if (position == 3) {
                    if (scheduleList != null) showDoctorDialog(); else loadDoctorSchedules(true);   //主刀医生
                } else if (position == 4) {
                    showAddressDialog();   //手术地点
                } else if (position == 5) {
                    if (diagnoses != null) showDiagnosisDialog(); else loadDiagnoses(true);   //诊断
                }
            }
        });

    }

    @Override
    public void onUpdateUI() {
        // Must come before initPostItems, which already sends requests through operationApi.
        operationApi = new OperationPresenter();
        initPostItems();
        placeholderItems = getResources().getStringArray(R.array.operation_xs);
        // adapter is only created inside initPostItems, so this must follow that call.
        operationListView.setAdapter(adapter);
        // The form opens in scan mode.
        switchFooter(true);
    }

    private void switchFooter(boolean shouldScan) {
        this.scanMode = shouldScan;
        // Removes the current footer so the list never carries both panels. On the first call
        // there is no footer, so this step is skipped.
        if (operationListView.getFooterViewsCount() != 0)
            operationListView.removeFooterView(footerView);
        if (shouldScan) {//二维码申请
            togoText.setText(R.string.operation_qiehuan);
            togoText.setTextColor(Color.parseColor("#9CD9D3"));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_change);
            togoText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // A fresh footer is inflated on every switch, so text typed in the other mode is
            // dropped and the EditText fields now point at the new views.
            footerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.lv_apply_foot_1, null);
            erweimaText = (TextView) footerView.findViewById(R.id.tv_geterweima);
            remarkEdit = (EditText) footerView.findViewById(R.id.et_beizhu);
            erweimaText.setOnClickListener(this);
        }
        else {//手动申请
            togoText.setText(R.string.operation_saoma);
            togoText.setTextColor(Color.parseColor("#EBB368"));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_change_hand);
            togoText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            isSelfApply = true;
            footerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.lv_apply_foot_2, null);
            usernameEdit = (EditText) footerView.findViewById(R.id.et_username_f);
            certificatesEdit = (EditText) footerView.findViewById(R.id.et_certificates);
            phoneEdit = (EditText) footerView.findViewById(R.id.et_phone);
            ageEdit = (EditText) footerView.findViewById(R.id.et_age_f);
            submitButton = (TextView) footerView.findViewById(R.id.tv_apply_submit);
            latestText = (TextView) footerView.findViewById(R.id.tv_zuihou);
            timeText = (TextView) footerView.findViewById(R.id.tv_jqsj);
            remarkEdit = (EditText) footerView.findViewById(R.id.et_beizhu);

            submitButton.setOnClickListener(this);
            timeText.setOnClickListener(this);
            // Manual-mode defaults: sex is fixed to 女, and age starts at 40 in both the field and
            // the box. On submit, onClick re-reads age from the box but not sex.
            patientSex = "女";
            patientAge = "40";
            ageEdit.setText("40");
        }
        operationListView.addFooterView(footerView);
        // Installed on whichever remark box is current, together with the mode it belongs to.
        remarkEdit.setOnKeyListener(new EnterKeyListener(this, shouldScan));
    }

    private void initPostItems() {
        // Row 1 of the resource array is a format string; String.format fills it with today's
        // date.
        postItems = Arrays.asList(getResources().getStringArray(R.array.operation_post));
        postItems.set(1, String.format(postItems.get(1),
                DateUtil.getCurrentDate()));
        operationDate = DateUtil.getCurrentDate();
        defaultDate = operationDate;
        // Prefetches types and diagnoses without a dialog, so the pickers can open from cache
        // later.
        loadOperationTypes(false);
        loadDiagnoses(false);
        adapter = new StringItemAdapter(this, context, postItems, R.layout.lv_apply_item);
    }

    private void loadDiagnoses(boolean shouldShowDialog) {
        operationApi.loadDiagnoses()
                .setOptionListListener(new DiagnosisListCallback(this, shouldShowDialog));
    }

    final void showDiagnosisDialog() {
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_operation))
                .setCancelable(false).setCanceledOnTouchOutside(false);
        // The sheet is built before this check; on an empty or missing list, only a toast appears
        // and the sheet is never shown.
        if (diagnoses == null || diagnoses.size() == 0) {
            ToastUtil.showToast(context, "没有诊断");
            return;
        }
        for (int index = 0; index < diagnoses.size(); ++index) {
            actionSheet.addSheetItem(diagnoses.get(index), ActionSheetDialog.SheetItemColor.Blue,
                    new DiagnosisPickListener(this));
        }
        actionSheet.show();
    }

    final void showAddressDialog() {
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_operation))
                .setCancelable(false).setCanceledOnTouchOutside(false);
        // With no chosen schedule, or a schedule without addresses, a toast is shown instead of
        // the picker.
        if (selectedSchedule == null || selectedSchedule.getAddresses().size() == 0) {
            ToastUtil.showToastRes(context, R.string.operation_no_address);
            return;
        }
        for (int index = 0; index < selectedSchedule.getAddresses().size(); ++index) {
            actionSheet.addSheetItem(selectedSchedule.getAddresses().get(index),
                    ActionSheetDialog.SheetItemColor.Blue, new AddressPickListener(this));
        }
        actionSheet.show();
    }

    void loadOperationTimes(boolean isAutoGrant) {
        // The host activity is cast to BaseActivity to show its message dialog. This is skipped
        // when the fragment is detached.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showMessageDialog("");
        Logger.getInstance().debug("QueryPtime", "operationId：" + operationId + "  operationDate:" + operationDate);
        // A client of its own: time slots and diagnoses both reply to a client's cancelListener.
        new OperationPresenter().loadPtimes(operationId, operationDate)
                .setOptionListListener(new TimeSlotListCallback(this, isAutoGrant));
    }

    /**
     * Puts rows 2 to 4 back to their "none" labels and clears the slot, doctor and address
     * choices, so selection must restart from the time slot. Operation type, date and diagnosis
     * are kept, and the adapter is not notified here.
     */
    final void resetPtimeSelection() {
        postItems.set(2, context.getString(R.string.operation_no_ptime));
        postItems.set(3, context.getString(R.string.operation_no_doctor));
        postItems.set(4, context.getString(R.string.operation_not_address));
        selectedSchedule = null;
        doctorId = null;
        ptimes = null;
        scheduleList = null;
        ptime = null;
        address = null;
    }

    /**
     * Labels for items 2 to 4 come from placeholderItems, so that array needs at least three
     * entries.
     */
    final void resetForm() {
        // Unlike initPostItems, this rebuilds row 1 as a label plus date, not through the format
        // string. defaultDate is left unchanged.
        operationDate = DateUtil.getCurrentDate();
        postItems.set(1, context.getString(R.string.operation_date) + operationDate);
        postItems.set(2, placeholderItems[0]);
        postItems.set(3, placeholderItems[1]);
        postItems.set(4, placeholderItems[2]);

        selectedSchedule = null;
        doctorId = null;
        ptimes = null;
        scheduleList = null;
        ptime = null;
        address = null;
        allOperations = null;
        operationId = null;
        diagnosis = null;
        // Type and diagnosis lists were just set to null, so these calls fetch them again quietly.
        loadOperationTypes(false);
        loadDiagnoses(false);
        adapter.notifyDataSetChanged();
        remarkEdit.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_togo:
                if (scanMode)//让改变的区域为手动申请
                    switchFooter(false);
                 else
                    switchFooter(true);
                break;
            case R.id.tv_geterweima:
                // The remark is read before validation so fetchErweima can send it.
                remark = remarkEdit.getText().toString();
                // address is cleared whenever an earlier choice is reset, so a non-null value
                // stands for a completed selection chain.
                if (address == null)
                    ToastUtil.showToast(context, context.getString(R.string.operation_select_address));
                else
                    fetchErweima();
                break;
            case R.id.tv_jqsj://选择时间
                showTimePicker(false);
                break;
            case R.id.tv_apply_submit:
                // Checks run in order: address, then name, then phone. Certificate and age may be
                // empty.
                patientName = usernameEdit.getText().toString();
                patientCertificate = certificatesEdit.getText().toString();
                patientAge = ageEdit.getText().toString();
                patientPhone = phoneEdit.getText().toString();
                remark = remarkEdit.getText().toString();
                if (address == null)
                    ToastUtil.showToastRes(context, R.string.operation_select_address);
                else if (patientName.isEmpty())
                    ToastUtil.showToast(context, context.getString(R.string.operation_no_input_name_toast));
                else if (patientPhone.isEmpty())
                    ToastUtil.showToast(context, getString(R.string.operation_patient_phone_hint));
                else
                    submitOperation();
                break;
        }
    }

    final void submitOperation() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showMessageDialog(context.getString(R.string.posting));
        // Uses a new presenter for each submit and sends every stored choice plus the patient
        // fields; PostCallback handles the reply.
        new OperationPresenter()
                .saveOperation(operationId, doctorId, operationDate, ptime, address, diagnosis,
                        isSelfApply, defaultDate, patientName, sourceType, patientCertificate,
                        patientPhone, patientSex, patientAge, remark)
                .setOperationListener(new PostCallback(this));
    }

    final void fetchErweima() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showMessageDialog(context.getString(R.string.operation_get_erweima));
        // Sends only the selection chain and the remark, without any patient fields.
        new OperationPresenter().generateQrcode(operationId, doctorId, operationDate, ptime, address, diagnosis, remark)
                .setQrcodeListener(new QrCodeCallback(this));
    }

    void loadDoctorSchedules(boolean needDialog) {
        if (needDialog && getActivity() != null)
            ((BaseActivity) getActivity()).showMessageDialog("");
        // Uses the shared operationApi and depends on operationId, operationDate and ptime already
        // being chosen.
        operationApi.loadSchedule(operationId, operationDate, ptime)
                .setScheduleListener(new ScheduleLoadCallback(this, needDialog));
    }

    final void showDoctorDialog() {
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_operation))
                .setCancelable(false).setCanceledOnTouchOutside(false);
        // An empty schedule reply clears the doctor and address rows and their state, refreshes
        // the list, and returns without a toast or dialog.
        if (scheduleList == null || scheduleList.size() == 0) {
            postItems.set(3, getString(R.string.operation_no_doctor));
            postItems.set(4, getString(R.string.operation_not_address));
            selectedSchedule = null;
            doctorId = null;
            scheduleList = null;
            ptime = null;
            address = null;
            adapter.notifyDataSetChanged();
            return;
        }
        for (int index = 0; index < scheduleList.size(); ++index) {
            // The suffix depends on count. A null or "0" count uses the buxianhao text; otherwise
            // it is shengyuhaoyuan plus remain, so count "10" with remain "3" shows the name, that
            // label and "3". The same suffix goes to the listener.
            String stringCount = getString(R.string.buxianhao);
            if (scheduleList.get(index).getCount() != null && !scheduleList.get(index).getCount().equals("0"))
                stringCount = getString(R.string.shengyuhaoyuan) + scheduleList.get(index).getRemain();
            actionSheet.addSheetItem(scheduleList.get(index).getDoctorName() + stringCount,
                    ActionSheetDialog.SheetItemColor.Blue, new ScheduleSelectListener(this, stringCount));
        }
        actionSheet.show();
    }

    void loadOperationTypes(boolean needDialog) {
        // With a cached list, the picker opens whatever needDialog says; only the fetch path
        // checks it.
        if (allOperations != null)
            showOperationTypeDialog();
        else {
            if (needDialog && getActivity() != null)
                ((BaseActivity) getActivity()).showMessageDialog("");
            operationApi.loadAllOperations()
                    .setAllOperationListener(new OperationTypeCallback(this, needDialog));
        }
    }

    final void showPtimeDialog() {
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_operation))
                .setCancelable(false).setCanceledOnTouchOutside(false);
        // Same build-then-check pattern: an empty slot list gives a toast and no sheet.
        if (ptimes == null || ptimes.size() == 0) {
            ToastUtil.showToast(context, context.getString(R.string.operation_no_ptime_toast));
            return;
        }
        for (int index = 0; index < ptimes.size(); ++index) {
            actionSheet.addSheetItem(ptimes.get(index),
                    ActionSheetDialog.SheetItemColor.Blue, new TimeSlotPickListener(this));
        }
        actionSheet.show();
    }

    final void showOperationTypeDialog() {
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_operation))
                .setCancelable(false).setCanceledOnTouchOutside(false);
        if (allOperations == null || allOperations.size() == 0) {
            ToastUtil.showToastRes(context, R.string.no_operation_type);
            return;
        }
        for (int index = 0; index < allOperations.size(); ++index) {
            actionSheet.addSheetItem(allOperations.get(index).getName(), ActionSheetDialog.SheetItemColor.Blue,
                    new OperationTypePickListener(this));
        }
        actionSheet.show();
    }

    /**
     * 时间picker
     */
    private void showTimePicker(boolean isOperationDate) {
        // isOperationDate picks the date being edited: operationDate for row 1, defaultDate for
        // the footer's time box.
        View view = LayoutInflater.from(context).inflate(R.layout.timepicker, null);
        TimePickerOptions timePickerOptions = new TimePickerOptions(getActivity());
        timePicker = new TimePickerView(view);
        timePicker.screenHeight = timePickerOptions.getScreenHeight();
        String date = isOperationDate ? operationDate : defaultDate;
        // Expects a year-month-day string split on "-". The month is lowered by one for the
        // zero-based picker, so a middle part of "03" becomes 2. Fewer than three numeric parts
        // makes this throw.
        timePicker.setDate(Integer.valueOf(date.split("-")[0]), Integer.valueOf(date.split("-")[1]) - 1,
                Integer.valueOf(date.split("-")[2]));
        WheelDialogBuilder dateDialog = new WheelDialogBuilder(context).builder().setTitle(DateUtil.getWeekday(date))
                .setView(view).setNegativeButton(getString(R.string.close), new EmptyClickListener(this));
        dateDialog.setPositiveButton(getString(R.string.chemo_baocun), new DateClickListener(this, isOperationDate));
        dateDialog.show();
        // Attached after show, and given the dialog so date changes can act on it.
        timePicker.setOnDateChangedListener(new DatePickerWheelListener(this, dateDialog));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one in onResume so the analytics start and end calls pair
        // up.
        MobclickAgent.onPageEnd("OperationApplyFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OperationApplyFragment");
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    void queryScan(long code) {
        // The same code goes to both the request and its callback.
        new ScanListenerRequest().queryScanListener(code).setCallback(new ScanResultCallback(this, code));
    }
}
