/*
 * Drives a surgery application form: the applicant picks an operation type, doctor, diagnosis and
 * date, and in manual mode also enters patient details, then either submits the application or
 * requests a QR code. onCreate binds views and calls onUpdateUI, which sets the current user as
 * the default doctor and starts three asynchronous loads (operation types, doctors, diagnoses)
 * through presenter and request objects. Results come back through callback objects built with
 * this activity, and package-private fields and final methods are visible to those objects within
 * the package. Choices are made in action sheets, the date comes from CalendarActivity through
 * onActivityResult, and checkInput gates both submitApplication and generateQrCode.
 */
package com.pelrarix.edoctor_major.operation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.MopScheduleRequest;
import com.pelrarix.edoctor_major.business.api.OperationPresenter;
import com.pelrarix.edoctor_major.business.api.OperationSchedulePresenter;
import com.pelrarix.edoctor_major.business.api.ScanListenerRequest;
import com.pelrarix.edoctor_major.business.entity.AllOperation;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.business.util.ScreenUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.ActionSheetDialog;
import com.pelrarix.edoctor_major.general.widget.wheelview.TimePickerOptions;
import com.pelrarix.edoctor_major.general.widget.wheelview.TimePickerView;
import com.pelrarix.edoctor_major.general.widget.wheelview.WheelDialogBuilder;

import java.util.List;

public class OperationApplyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each show*Sheet method overwrites this, so only the most recently built action sheet is
     * referenced.
     */
    private ActionSheetDialog actionSheet;
    private RelativeLayout manualLayout;
    private EditText ageEdit;
    private EditText certificateEdit;
    private EditText patientNameEdit;
    private EditText phoneEdit;
    TextView lastPeriodLabel;
    TextView lastPeriodDateText;
    TextView doctorText;
    TextView dateText;
    TextView typeText;
    TextView diagnosisText;
    EditText remarkEdit;
    TextView startTimeText;
    TextView placeText;
    TextView stateText;
    TextView sexText;
    private TextView modeText;
    private TextView submitButton;
    private ImageButton backButton;
    private TextView qrCodeButton;
    List<AllOperation> operationTypes;
    List<DoctorInfo> doctors;
    List<String> diagnoses;
    /**
     * true hides the manual patient layout and makes checkInput skip the patient checks;
     * fillDefaults resets the patient fields only when it is false.
     */
    private boolean scanMode;
    /**
     * Set equal to doctorId in onUpdateUI and kept there: it is the id used to query the doctor
     * list and to choose the default doctor in fillDefaults, while doctorId may later change.
     */
    String currentUserId;
    String doctorId;
    /**
     * Stays null until fillDefaults sets it, and checkInput treats null as no type chosen.
     */
    String operationTypeId;
    TimePickerView datePicker;
    WheelDialogBuilder qrCodeDialog;
    /**
     * showDatePicker parses this as three "-"-separated integers, so any value stored here must
     * keep that shape.
     */
    String lastPeriodDate;
    /**
     * Assigned only in showScheduleRequiredDialog; the tv_jujue_4 branch of onClick dismisses it.
     */
    private AlertDialog scheduleDialog;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_apply);
        // Must be set before onUpdateUI, which uses context to build the UserInfoDao and read
        // preferences.
        context = this;
        initViews();
        // Runs after initViews because it writes to modeText and manualLayout, which are only
        // bound there.
        onUpdateUI();
    }

    @Override
    public void onUpdateUI() {
        // Start in the same state the toggle enters when scanMode becomes true: the patient
        // layout rl_shoudong is hidden and checkInput skips the patient fields.
        scanMode = true;
        lastPeriodDate = DateUtil.getCurrentDate();
        modeText.setText(R.string.operation_qiehuan);
        manualLayout.setVisibility(View.GONE);
        UserInfoDao dao = new UserInfoDao(context);
        // Loads the stored user record for the "userid" preference, so the signed-in user's doctor
        // id becomes the default applying doctor.
        doctorId = dao.load(PrefsUtil.getString(context, "userid")).getDoctorId();
        currentUserId = doctorId;

        // Types and diagnoses load here without a loading dialog; loadDoctorInfo shows one
        // regardless of its argument and only forwards false as the click flag to its callback.
        loadOperationTypes(false);
        loadDoctorInfo(false);
        loadDiagnoses(false);

    }

    /**
     * Binds every form view and registers this activity as the click listener for each tappable
     * one; onClick then dispatches on the view id. The dialog confirm button tv_jujue_4 is
     * registered separately by showScheduleRequiredDialog.
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.btn_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("手术申请");
        modeText = (TextView) findViewById(R.id.tv_togo);
        qrCodeButton = (TextView) findViewById(R.id.tv_geterweima);

        doctorText = (TextView) findViewById(R.id.tv_op_doctor);
        dateText = (TextView) findViewById(R.id.tv_op_ssrq);
        typeText = (TextView) findViewById(R.id.tv_op_leixing);
        diagnosisText = (TextView) findViewById(R.id.tv_op_zdjg);
        remarkEdit = (EditText) findViewById(R.id.et_beizhu);
        startTimeText = (TextView) findViewById(R.id.tv_op_sssd);
        placeText = (TextView) findViewById(R.id.tv_op_ssdd);
        stateText = (TextView) findViewById(R.id.tv_m_state);
        patientNameEdit = (EditText) findViewById(R.id.et_username_f);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        sexText = (TextView) findViewById(R.id.tv_op_hz_sex);
        lastPeriodLabel = (TextView) findViewById(R.id.tv_zuihou);
        lastPeriodDateText = (TextView) findViewById(R.id.tv_jqsj);
        ageEdit = (EditText) findViewById(R.id.et_age_f);
        certificateEdit = (EditText) findViewById(R.id.et_certificates);
        submitButton = (TextView) findViewById(R.id.tv_apply_submit);
        manualLayout = (RelativeLayout) findViewById(R.id.rl_shoudong);

        submitButton.setOnClickListener(this);
        typeText.setOnClickListener(this);
        diagnosisText.setOnClickListener(this);
        stateText.setOnClickListener(this);
        sexText.setOnClickListener(this);
        modeText.setOnClickListener(this);
        doctorText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);
        lastPeriodDateText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_togo:
                // scanMode false shows the patient layout, and checkInput then also requires the
                // patient name and phone.
                if (!scanMode) {
                    scanMode = true;
                    modeText.setText(R.string.operation_qiehuan);
                    manualLayout.setVisibility(View.GONE);
                } else {
                    scanMode = false;
                    modeText.setText(R.string.operation_saoma);
                    manualLayout.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.tv_op_leixing:
                showTypeDialog();
                break;
            case R.id.tv_op_doctor:
                // A null list means the doctor load has not delivered a result yet, so the tap
                // triggers a new load with click set to true instead of opening an empty sheet.
                if (doctors != null)
                    showDoctorDialog();
                else
                    loadDoctorInfo(true);
                break;
            case R.id.tv_op_zdjg:
                showDiagnosisDialog();
                break;
            case R.id.tv_op_ssrq:

                // The calendar receives the currently displayed date text, the selected doctorId,
                // setState false and an empty operation id; its result returns to
                // onActivityResult.
                Intent calenderIntent = new Intent(context, CalendarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("setState", false);
                bundle.putString("setDate", dateText.getText().toString());
                bundle.putString("setDoctorId", doctorId);
                bundle.putString("setOperationId", "");
                calenderIntent.putExtras(bundle);
                startActivityForResult(calenderIntent, 124);
                break;
            case R.id.tv_geterweima:
                // Requesting a QR code needs the same validation as submitting.
                if (checkInput())
                    generateQrCode();
                break;
            case R.id.tv_m_state:
                showStateDialog();
                break;
            case R.id.tv_jqsj:
                showDatePicker();
                break;
            case R.id.tv_op_hz_sex:
                showSexDialog();
                break;
            case R.id.tv_apply_submit:
                if (checkInput())
                    submitApplication();
                break;
            // This click comes from the confirm button that showScheduleRequiredDialog wires to
            // this activity, so scheduleDialog has been assigned by then.
            case R.id.tv_jujue_4:
                scheduleDialog.dismiss();
                startActivity(new Intent(context, OperationSchedulingActivity.class).putExtra("schedulingDoctorId", doctorId));
                break;
            case R.id.tv_my_ope_res:
                qrCodeDialog.dismiss();
                startActivity(new Intent(context, OperationReservationActivity.class));
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast and returns false, so only
     * one message appears per tap. The diagnosis and date checks compare the displayed text with
     * the placeholder that fillDefaults writes; for example, right after fillDefaults the date
     * text is the placeholder, so both submit and QR code stay blocked until a calendar date comes
     * back.
     */
    private boolean checkInput() {
        if (operationTypeId == null) {
            ToastUtil.showToastRes(context, R.string.operation_select_leixing);
            return false;
        } else if (doctorId == null) {
            ToastUtil.showToastRes(context, R.string.operation_select_doctor);
            return false;
        } else if (diagnosisText.getText().toString().equals("请选择")) {
            ToastUtil.showToastRes(context, R.string.operation_select_zdjg);
            return false;
        } else if (dateText.getText().toString().equals("请选择")) {
            ToastUtil.showToastRes(context, R.string.operation_select_date);
            return false;
        }
        // Age, certificate and sex are not checked in either mode and may be sent empty.
        if (!scanMode) {
            // The last-period date is demanded only when the state text is the non-menopause
            // option and the date text still shows its prompt; any other state text passes this
            // check.
            if (stateText.getText().equals("未绝经") && lastPeriodDateText.getText().equals("请选择最后经期")) {
                ToastUtil.showToast(context, "请选择最后经期");
                return false;
            } else if (patientNameEdit.getText().toString().equals("")) {
                ToastUtil.showToastRes(context, R.string.operation_no_input_pat_name_toast);
                return false;
            } else if (phoneEdit.getText().toString().equals("")) {
                ToastUtil.showToastRes(context, R.string.operation_no_input_phone_toast);
                return false;
            }
        }


        return true;
    }

    /**
     * Builds a wheel date picker in a dialog, starting from lastPeriodDate, with a close button
     * and a save button wired to listener objects that receive this activity.
     */
    private void showDatePicker() {
        final View v = LayoutInflater.from(context).inflate(R.layout.timepicker, null);

        TimePickerOptions timePickerOptions = new TimePickerOptions(this);
        datePicker = new TimePickerView(v);

        datePicker.screenHeight = timePickerOptions.getScreenHeight();
        // lastPeriodDate must hold three "-"-separated integers, or the parse throws. The month is passed
        // minus one, so a month part of 03 reaches setDate as 2.
        datePicker.setDate(Integer.valueOf(lastPeriodDate.split("-")[0]), (Integer.valueOf(lastPeriodDate.split("-")[1]) - 1), Integer.valueOf(lastPeriodDate.split("-")[2]));
        // The title is the weekday that DateUtil derives from the current lastPeriodDate.
        WheelDialogBuilder dialog = new WheelDialogBuilder(context).builder().setTitle(DateUtil.getWeekday(lastPeriodDate)).setView(v)
                .setNegativeButtonColor(getResources().getColor(R.color.operation_blue))
                .setNegativeButton(getString(R.string.close), new ApplyDateCloseListener(this));
        dialog.setPositiveButtonColor(getResources().getColor(R.color.operation_blue))
                .setPositiveButton(getString(R.string.chemo_baocun), new DateClickListener(this));

        dialog.show();

        // The change listener is attached after the dialog is shown and is given the dialog
        // instance.
        datePicker.setOnDateChangedListener(new DateWheelListener(this, dialog));
    }

    /**
     * Both two-option sheets can be closed neither by back nor by an outside touch, so the user
     * must pick one of the two items.
     */
    private void showStateDialog() {
        actionSheet = new ActionSheetDialog(context)
                .builder().setTitle(getString(R.string.select_state_toast)).setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("未绝经", ActionSheetDialog.SheetItemColor.OperationBule, new NonMenopauseSelectListener(this))
                .addSheetItem("已绝经", ActionSheetDialog.SheetItemColor.OperationBule, new PostmenopauseSelectListener(this));
        actionSheet.show();
    }

    private void showSexDialog() {
        actionSheet = new ActionSheetDialog(context)
                .builder().setTitle(getString(R.string.select_sex_toast)).setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.OperationBule, new ApplyFemaleSelectListener(this))
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.OperationBule, new ApplyMaleSelectListener(this));
        actionSheet.show();
    }

    /**
     * Always shows a loading dialog; the click flag is only forwarded to ApplyDoctorListCallback.
     */
    private void loadDoctorInfo(final boolean click) {
        showLoadingDialog(getString(R.string.loading));
        // The query uses currentUserId rather than doctorId, so the list is always fetched for the
        // signed-in user even after another doctor is selected.
        new MopScheduleRequest().findDoctor(currentUserId).setDoctorQueryView(new ApplyDoctorListCallback(this, click));
    }

    /**
     * Adds one sheet item per doctor in list order, each with its own DoctorSelectListener built
     * with this activity; doctors must be non-null, which onClick checks before calling.
     */
    final void showDoctorDialog() {
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_doctor_toast)).setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < doctors.size(); i++) {
            actionSheet.addSheetItem(doctors.get(i).getName(), ActionSheetDialog.SheetItemColor.OperationBule, new DoctorSelectListener(this));
        }
        actionSheet.show();
    }

    private void showTypeDialog() {

        // Until the type list has been loaded, a tap on the type field does nothing.
        if (operationTypes != null) {
            actionSheet = new ActionSheetDialog(context)
                    .builder().setTitle(getString(R.string.operation_select_leixing)).setCancelable(false).setCanceledOnTouchOutside(false);
            for (int i = 0; i < operationTypes.size(); i++) {
                actionSheet.addSheetItem(operationTypes.get(i).getName(), ActionSheetDialog.SheetItemColor.OperationBule, new ApplyOperationTypeSelectListener(this));
            }
            actionSheet.show();
        }
    }

    /**
     * When showDialog is true the loading dialog is shown with an empty message.
     */
    private void loadOperationTypes(boolean showDialog) {
        if (showDialog)
            showLoadingDialog("");
        new OperationPresenter().loadAllOperations().setAllOperationListener(new ApplyOperationListCallback(this));
    }

    /**
     * The parameter shadows the doctorId field, so the schedule is checked for whichever id the
     * caller passes; show only controls the loading dialog.
     */
    void checkDoctorSchedule(String doctorId, boolean show) {
        if (show)
            showLoadingDialog(getString(R.string.loading));
        new MopScheduleRequest().checkSchedule(doctorId).setHasScheduleView(new ScheduleCheckCallback(this));

    }

    final void showScheduleRequiredDialog() {
        // Reuses the reject dialog layout, hiding its text input and cancel button so only the
        // message and the confirm button remain.
        RelativeLayout dialogLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.jujuedialog, null);
        View editText = dialogLayout.findViewById(R.id.et_patient_beizhu);
        editText.setVisibility(View.GONE);
        TextView tv = (TextView) dialogLayout.findViewById(R.id.tv_jujue_1);
        tv.setText("请设置手术排班再进行手术申请");
        scheduleDialog = new AlertDialog.Builder(this).create();
        scheduleDialog.setCancelable(false);
        scheduleDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be cancelled by back or an outside touch, so leaving it goes through
        // the confirm button or the key listener.
        scheduleDialog.setOnKeyListener(new ApplySearchKeyListener(this));
        scheduleDialog.show();
        // The width is set after show() to three quarters of the screen width; on a
        // 1080-pixel-wide screen that is 1080 - 270 = 810.
        scheduleDialog.getWindow().getAttributes().width = ScreenUtil.getScreenWidth(this.context) - ScreenUtil.getScreenWidth(this.context) / 4;//设置宽度
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window receive soft-keyboard input.
        scheduleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Replacing the window content after show() swaps the default AlertDialog body for the
        // inflated layout.
        scheduleDialog.getWindow().setContentView(dialogLayout);
        View quxiao = dialogLayout.findViewById(R.id.tv_jujue_3);
        quxiao.setVisibility(View.GONE);
        TextView queding = (TextView) dialogLayout.findViewById(R.id.tv_jujue_4);
        queding.setTextColor(getResources().getColor(R.color.operation_blue));
        // Routes the confirm tap to onClick, whose tv_jujue_4 branch dismisses this dialog and
        // opens OperationSchedulingActivity for doctorId.
        queding.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is inspected, so any RESULT_OK result is read as a calendar reply and
        // must carry a setDate extra; an empty value leaves the date field unchanged.
        switch (resultCode) {
            case RESULT_OK:
                String date = data.getStringExtra("setDate");
                if (date.length() != 0) {
                    dateText.setText(date);
                    dateText.setTextColor(getResources().getColor(R.color.my_black));
                    // A new date triggers a load of the doctor's schedule for that day.
                    checkOperationDate(date);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkOperationDate(String date) {
        showLoadingDialog(getString(R.string.loading));

        // Loads the schedule day for the chosen date and the field doctorId, passing an empty
        // string as the third argument.
        new OperationSchedulePresenter().loadDoctorScheduleDay(date, doctorId, "").setScheduleDayListener(new ApplyScheduleDayCallback(this));

    }

    private void loadDiagnoses(boolean showDialog) {
        if (showDialog)
            showLoadingDialog(getString(R.string.loading));
        new OperationPresenter().loadDiagnoses().setOptionListListener(new ApplyDiagnosisListCallback(this));
    }

    private void showDiagnosisDialog() {
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_operation)).setCancelable(false).setCanceledOnTouchOutside(false);
        // With no diagnoses loaded, whether the list is null or empty, a toast is shown instead of
        // an empty sheet.
        if (diagnoses != null && diagnoses.size() != 0) {
            for (int i = 0; i < diagnoses.size(); i++) {
                actionSheet.addSheetItem(diagnoses.get(i), ActionSheetDialog.SheetItemColor.OperationBule, new ApplyDiagnosisSelectListener(this));
            }
            actionSheet.show();
        } else
            ToastUtil.showToast(context, "没有诊断");
    }

    private void generateQrCode() {
        showLoadingDialog(context.getString(R.string.operation_get_erweima));
        // Sends the form fields without the patient details; start time and place are sent as
        // their displayed text, whatever it currently is.
        new OperationPresenter().generateQrcode(operationTypeId, doctorId, dateText.getText().toString(),
                startTimeText.getText().toString(), placeText.getText().toString(), diagnosisText.getText().toString(), remarkEdit.getText().toString()).setQrcodeListener(new QrcodeCallback(this));
    }

    void queryScan(final long code) {
        // The same code is passed to both the scan query and the ScanCallback that receives its
        // result.
        new ScanListenerRequest().queryScanListener(code).setCallback(new ScanCallback(this, code));
    }

    private void submitApplication() {
        showLoadingDialog(context.getString(R.string.posting));
        // The menopause flag is true only when the state text equals the postmenopause option, and
        // lastPeriodDate is sent in every case. Patient fields are sent even in scan mode, holding
        // whatever text they last had, and "0" is passed as a fixed argument.
        new OperationPresenter().saveOperation(operationTypeId, doctorId, dateText.getText().toString(), startTimeText.getText().toString(), placeText.getText().toString(),
                diagnosisText.getText().toString(), stateText.getText().equals("已绝经"), lastPeriodDate, patientNameEdit.getText().toString(), "0",
                certificateEdit.getText().toString(), phoneEdit.getText().toString(), sexText.getText().toString(), ageEdit.getText().toString(), remarkEdit.getText().toString())
                .setOperationListener(new PostOperationCallback(this));
    }

    /**
     * Requires operationTypes and diagnoses to be non-null and non-empty, and doctors to be
     * non-null, since their elements are read with get(0) or iterated.
     */
    final void fillDefaults() {
        typeText.setText(operationTypes.get(0).getName());
        typeText.setTextColor(getResources().getColor(R.color.my_black));
        operationTypeId = operationTypes.get(0).getId();
        // Prefer the current user's entry, otherwise fall back to the first doctor
        for (DoctorInfo doctor : doctors) {
            doctorText.setText(doctor.getId().equals(currentUserId) ? doctor.getName() : doctors.get(0).getName());
            doctorId = doctor.getId().equals(currentUserId) ? doctor.getId() : doctors.get(0).getId();
            if (doctor.getId().equals(currentUserId))
                break;
        }
        diagnosisText.setText(diagnoses.get(0));
        diagnosisText.setTextColor(getResources().getColor(R.color.my_black));

        // Resetting the date to the placeholder makes checkInput block until a new calendar date
        // is chosen, and start time and place fall back to their prompt text.
        dateText.setText("请选择");
        startTimeText.setText("选择手术日期后可见");
        placeText.setText("选择手术日期后可见");
        dateText.setTextColor(getResources().getColor(R.color.zimu_gray));
        startTimeText.setTextColor(getResources().getColor(R.color.zimu_gray));
        placeText.setTextColor(getResources().getColor(R.color.zimu_gray));

        // Patient fields are reset only while their layout is visible. lastPeriodDate is re-read here, so
        // the last-period field and the date picker start from the current date.
        if (!scanMode) {
            stateText.setText("请选择");
            stateText.setTextColor(getResources().getColor(R.color.zimu_gray));
            lastPeriodLabel.setVisibility(View.GONE);
            lastPeriodDateText.setVisibility(View.GONE);
            ageEdit.setText("40");
            remarkEdit.setText("");
            phoneEdit.setText("");
            patientNameEdit.setText("");
            certificateEdit.setText("");
            sexText.setText("女");
            lastPeriodDate = DateUtil.getCurrentDate();
            lastPeriodDateText.setText(lastPeriodDate);
        }
    }
}
