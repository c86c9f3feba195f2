/*
 * Edits an existing operation reservation that arrives as a serialized Moperation extra. onCreate
 * binds the views and then fills them from that record. The type, doctor and diagnosis lists start
 * null and are fetched through presenters on the first tap. Each fetch result goes to a helper
 * callback that is given this activity, and the package-private fields are what such helpers can
 * reach. A new date is picked in CalendarActivity for a result, and that day's schedule is then
 * loaded. There are two submit paths, and both run validateInput first: a full update that
 * includes the patient fields, and a shorter update of the operation fields and remark.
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
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.entity.AllOperation;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.entity.Moperation;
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

/**
 * Update operation application info page
 */
public class UpdateOperationActivity extends BaseActivity implements View.OnClickListener {

    private AlertDialog scheduleDialog;
    private ActionSheetDialog actionSheet;
    private TextView qrCodeView;
    TextView doctorView;
    TextView operationDateView;
    TextView diagnosisView;
    TextView operationTypeView;
    private TextView patientNameLabel;
    private TextView patientNameView;
    TextView startTimeView;
    TextView locationView;
    TextView menstruationStateView;
    TextView lastMenstruationLabel;
    private EditText patientNameInput;
    private EditText phoneInput;
    TextView sexView;
    private EditText ageInput;
    private EditText idCardInput;
    private EditText remarkInput;
    private RelativeLayout manualLayout;
    TextView lastMenstruationDateView;

    private TextView submitView;
    /**
     * The record being edited, read from the "moperation" extra; its isWx flag decides both the
     * layout and which checks validation runs.
     */
    private Moperation operation;
    /**
     * The logged-in user's doctor id. It stays fixed after onUpdateUI, while doctorId can change,
     * and it is the id used for the doctor list query.
     */
    private String initialDoctorId;

    Context context;
    String operationId;
    /**
     * Stays null unless the record supplies a last menstruation date or one is picked; it is used
     * as the date picker's default and is sent as is on a full update.
     */
    String lastMenstruationDate;
    String doctorId;
    String isUpdateOperation;
    /**
     * This list and the two below stay null until their first fetch, and onClick uses that null to
     * choose between fetching and showing the picker.
     */
    List<AllOperation> operationTypes;
    List<DoctorInfo> doctorList;
    List<String> diagnosisList;
    TimePickerView timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_operation);

        context = this;
        initViews();
        onUpdateUI();
    }

    /**
     * Initialize UI
     */
    @Override
    public void onUpdateUI() {
        UserInfoDao dao = new UserInfoDao(context);
        // Looks up the stored user by the "userid" preference; the call chain assumes a stored
        // user exists for that id.
        initialDoctorId = dao.load(PrefsUtil.getString(context, "userid")).getDoctorId();
        // doctorId starts as the logged-in doctor and is replaced by the record's doctor a few
        // lines later; only initialDoctorId keeps the login value.
        doctorId = initialDoctorId;
        // The activity expects the "moperation" extra; without extras, getExtras() returns null
        // and this line throws.
        operation = (Moperation) getIntent().getExtras().getSerializable("moperation");
        operationTypeView.setText(operation.getOperationName());
        operationId = operation.getOperationId();
        doctorView.setText(operation.getDoctorName());
        doctorId = operation.getDoctorId();
        diagnosisView.setText(operation.getDiagnose());
        remarkInput.setText(operation.getRemark());
        operationDateView.setText(operation.getResDate());
        startTimeView.setText(operation.getPtime());
        locationView.setText(operation.getAddress());
        // Records that are not isWx get the editable patient section. isWx records only show the
        // patient name as read-only text.
        if (!operation.isWx()) {
            manualLayout.setVisibility(View.VISIBLE);
            // For a postmenopausal record the last menstruation row is hidden and
            // lastMenstruationDate stays null.
            if (operation.isStopMenstruation()) {
                lastMenstruationLabel.setVisibility(View.GONE);
                lastMenstruationDateView.setVisibility(View.GONE);
            } else {
                lastMenstruationLabel.setVisibility(View.VISIBLE);
                lastMenstruationDateView.setVisibility(View.VISIBLE);
                lastMenstruationDate = operation.getMenstruation();
                lastMenstruationDateView.setText(operation.getMenstruation());
            }
            // validateInput and submitOperationUpdate test these exact strings, so the labels must
            // stay the same in both places.
            menstruationStateView.setText(operation.isStopMenstruation() ? "已绝经" : "未绝经");
            patientNameInput.setText(operation.getUserName());
            phoneInput.setText(operation.getMobile());
            sexView.setText(operation.getSex());
            ageInput.setText(operation.getAge());
            idCardInput.setText(operation.getIdcard());
        } else {
            patientNameLabel.setVisibility(View.VISIBLE);
            patientNameView.setVisibility(View.VISIBLE);
            patientNameView.setText(operation.getUserName());
        }

    }

    /**
     * Find views and register click listeners
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.operation_update_info);
        ImageButton btn_back = (ImageButton) findViewById(R.id.btn_back);
        qrCodeView = (TextView) findViewById(R.id.tv_geterweima);
        doctorView = (TextView) findViewById(R.id.tv_op_doctor);
        operationDateView = (TextView) findViewById(R.id.tv_op_ssrq);
        operationTypeView = (TextView) findViewById(R.id.tv_op_leixing);
        patientNameLabel = (TextView) findViewById(R.id.tv_hzxm);
        patientNameView = (TextView) findViewById(R.id.tv_op_hzxm);
        diagnosisView = (TextView) findViewById(R.id.tv_op_zdjg);
        remarkInput = (EditText) findViewById(R.id.et_beizhu);
        startTimeView = (TextView) findViewById(R.id.tv_op_sssd);
        locationView = (TextView) findViewById(R.id.tv_op_ssdd);
        menstruationStateView = (TextView) findViewById(R.id.tv_m_state);
        patientNameInput = (EditText) findViewById(R.id.et_username_f);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        sexView = (TextView) findViewById(R.id.tv_op_hz_sex);
        lastMenstruationLabel = (TextView) findViewById(R.id.tv_zuihou);
        lastMenstruationDateView = (TextView) findViewById(R.id.tv_jqsj);
        ageInput = (EditText) findViewById(R.id.et_age_f);
        idCardInput = (EditText) findViewById(R.id.et_certificates);

        submitView = (TextView) findViewById(R.id.tv_apply_submit);
        manualLayout = (RelativeLayout) findViewById(R.id.rl_shoudong);

        // Every tappable view, including the back button, is routed to the single onClick switch
        // below.
        submitView.setOnClickListener(this);
        operationTypeView.setOnClickListener(this);
        diagnosisView.setOnClickListener(this);
        menstruationStateView.setOnClickListener(this);
        sexView.setOnClickListener(this);
        doctorView.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        operationDateView.setOnClickListener(this);
        qrCodeView.setOnClickListener(this);
        lastMenstruationDateView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.tv_op_leixing:
                // On the first tap the types are fetched with a loading dialog; after that, the
                // cached list is shown directly.
                if (operationTypes == null) {
                    loadOperationTypes(true);
                } else {
                    showOperationTypeDialog();
                }
                break;
            case R.id.tv_op_doctor:
                // Unlike the other two pickers, the doctor list fetch takes no flag and always
                // shows the loading dialog.
                if (doctorList == null) {
                    loadDoctorList();
                } else {
                    showDoctorDialog();
                }
                break;
            case R.id.tv_op_zdjg:
                if (diagnosisList == null) {
                    loadDiagnosisList(true);
                } else {
                    showDiagnosisDialog();
                }
                break;
            case R.id.tv_op_ssrq:
                // setState false, the current date text, the doctor and the operation type go to
                // CalendarActivity under request code 124.
                Bundle bundle = new Bundle();
                bundle.putBoolean("setState", false);
                bundle.putString("setDate", operationDateView.getText().toString());
                bundle.putString("setDoctorId", doctorId);
                bundle.putString("setOperationId", operationId);
                // onActivityResult checks only the result code, so any RESULT_OK return is read as
                // a new date.
                startActivityForResult(new Intent(context, CalendarActivity.class).putExtras(bundle), 124);
                break;
            case R.id.tv_geterweima:
                // This view submits only the operation fields and remark, but it still runs the
                // full validation, including the patient checks for records that are not isWx.
                if (validateInput()) {
                    submitBasicUpdate();
                }
                break;
            case R.id.tv_m_state:
                showMenstruationStateDialog();
                break;
            case R.id.tv_jqsj:
                showLastMenstruationDialog();
                break;
            case R.id.tv_op_hz_sex:
                showSexDialog();
                break;
            case R.id.tv_apply_submit:
                // The full update runs only after every check in validateInput passes.
                if (validateInput()) {
                    submitOperationUpdate();
                }
                break;
            // This id is the button inside scheduleDialog, and it is wired up only in
            // showScheduleRequiredDialog, so scheduleDialog is already set whenever this runs.
            case R.id.tv_jujue_4:
                scheduleDialog.dismiss();
                Intent intent = new Intent(context, OperationSchedulingActivity.class)
                        .putExtra("schedulingDoctorId", doctorId);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    private void showSexDialog() {
        // Each choice has its own listener class, and the sheet cannot be dismissed by cancelling
        // or by tapping outside it.
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_sex_toast)).setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.OperationBule, new UpdateFemaleSelectListener(this))
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.OperationBule, new UpdateMaleSelectListener(this));
        actionSheet.show();
    }

    private void showMenstruationStateDialog() {
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_state_toast)).setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("未绝经", ActionSheetDialog.SheetItemColor.OperationBule, new UpdateNonMenopauseSelectListener(this))
                .addSheetItem("已绝经", ActionSheetDialog.SheetItemColor.OperationBule, new UpdatePostmenopauseSelectListener(this));
        actionSheet.show();
    }

    /**
     * Show last menstruation date dialog
     */
    private void showLastMenstruationDialog() {
        final View dateView = LayoutInflater.from(context).inflate(R.layout.timepicker, null);
        final TimePickerOptions pickerOptions = new TimePickerOptions(this);
        timePicker = new TimePickerView(dateView);
        timePicker.screenHeight = pickerOptions.getScreenHeight();

        // Picks the stored date if there is one, otherwise today's date from DateUtil.
        String date = lastMenstruationDate != null ? lastMenstruationDate : DateUtil.getCurrentDate();
        // The date string must have three '-'-separated integer parts, or parsing throws. The
        // month is made zero-based, so a month part of 3 is passed as 2.
        timePicker.setDate(Integer.valueOf(date.split("-")[0]), Integer.valueOf(date.split("-")[1]) - 1, Integer.valueOf(date.split("-")[2]));

        // The dialog title is the weekday of the starting date.
        WheelDialogBuilder wheelDialogBuilder = new WheelDialogBuilder(context).builder().setTitle(DateUtil.getWeekday(date)).setView(dateView)
                .setNegativeButton(getString(R.string.close), new EmptyClickListener(this));
        wheelDialogBuilder.setPositiveButton(getString(R.string.chemo_baocun), new DateConfirmClickListener(this));
        wheelDialogBuilder.show();
        // The change listener is attached after the dialog is shown and receives the builder as
        // well.
        timePicker.setOnDateChangedListener(new WheelConfirmListener(this, wheelDialogBuilder));
    }


    /**
     * Show diagnosis selection dialog
     */
    final void showDiagnosisDialog() {
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_operation)).setCancelable(false).setCanceledOnTouchOutside(false);
        // With no diagnoses, only a toast is shown; the sheet built above is dropped without being
        // shown.
        if (diagnosisList == null || diagnosisList.size() == 0) {
            ToastUtil.showToast(context, "没有诊断");
        } else {
            for (int i = 0; i < diagnosisList.size(); i++) {
                // Every item gets a new listener instance, and each one holds this activity.
                actionSheet.addSheetItem(diagnosisList.get(i), ActionSheetDialog.SheetItemColor.OperationBule, new UpdateDiagnosisSelectListener(this));
            }
            actionSheet.show();
        }

    }

    /**
     * Validate input fields
     */
    private boolean validateInput() {
        // Checks run in a fixed order, and the first failure shows its own toast. Once the shared
        // checks pass, isValid is set to true and the patient checks can still reset it to false.
        boolean isValid = false;
        // operationId and doctorId are both set from the record in onUpdateUI, so these checks
        // fail only if something later sets them to null.
        if (operationId == null) {
            ToastUtil.showToastRes(context, R.string.operation_select_leixing);
        } else if (doctorId == null) {
            ToastUtil.showToastRes(context, R.string.operation_select_doctor);
        } else if (diagnosisView.getText().toString().equals("请选择")) {
            ToastUtil.showToastRes(context, R.string.operation_select_zdjg);
        } else if (operationDateView.getText().toString().equals("请选择")) {
            ToastUtil.showToastRes(context, R.string.operation_select_date);
        } else {
            isValid = true;
            // Patient checks apply only to records that are not isWx, because only those show the
            // editable patient fields.
            if (!operation.isWx()) {
                // A last menstruation date is required only while the state reads 未绝经.
                if (menstruationStateView.getText().equals("未绝经") && lastMenstruationDateView.getText().equals("请选择最后经期")) {
                    ToastUtil.showToast(context, "请选择最后经期");
                    isValid = false;
                } else if (patientNameInput.getText().toString().equals("")) {
                    ToastUtil.showToastRes(context, R.string.operation_no_input_pat_name_toast);
                    isValid = false;
                } else if (phoneInput.getText().toString().equals("")) {
                    ToastUtil.showToastRes(context, R.string.operation_no_input_phone_toast);
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    /**
     * Load doctor list
     */
    private void loadDoctorList() {
        showMessageDialog(getString(R.string.loading));
        // The query uses initialDoctorId, not the currently selected doctorId.
        new MopScheduleRequest().findDoctor(initialDoctorId).setDoctorQueryView(new UpdateDoctorListCallback(this));
    }

    /**
     * Select doctor
     */
    final void showDoctorDialog() {
        actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.select_doctor_toast)).setCancelable(false).setCanceledOnTouchOutside(false);
        // Assumes doctorList is non-null. Unlike showOperationTypeDialog, there is no guard, and
        // onClick calls this only once the list is loaded.
        for (int i = 0; i < doctorList.size(); i++) {
            actionSheet.addSheetItem(doctorList.get(i).getName(), ActionSheetDialog.SheetItemColor.OperationBule, new UpdateDoctorListener(this));
        }
        actionSheet.show();
    }

    /**
     * Select operation type
     */
    final void showOperationTypeDialog() {
        // If the types have not been loaded, nothing is shown and no fetch is started here.
        if (operationTypes != null) {
            actionSheet = new ActionSheetDialog(context).builder().setTitle(getString(R.string.operation_select_leixing)).setCancelable(false).setCanceledOnTouchOutside(false);
            for (int i = 0; i < operationTypes.size(); i++) {
                actionSheet.addSheetItem(operationTypes.get(i).getName(), ActionSheetDialog.SheetItemColor.OperationBule, new UpdateOperationTypeSelectListener(this));
            }
            actionSheet.show();
        }
    }


    /**
     * Load all operation list
     */
    void loadOperationTypes(boolean showDialog) {
        // With showDialog false the fetch runs without a loading dialog.
        if (showDialog) {
            showMessageDialog("");
        }
        OperationPresenter presenter = new OperationPresenter();
        presenter.loadAllOperations().setAllOperationListener(new UpdateOperationListCallback(this));
    }

    /**
     * Request data for the given operation id
     */
    void checkDoctorSchedule(String doctorId, boolean refresh) {
        // refresh controls the loading dialog and is also passed to the callback.
        if (refresh) {
            showMessageDialog(getString(R.string.loading));
        }
        new MopScheduleRequest().checkSchedule(doctorId).setHasScheduleView(new UpdateScheduleCheckCallback(this, refresh));
    }

    /**
     * Get diagnoses
     */
    private void loadDiagnosisList(boolean refresh) {
        if (refresh) {
            showMessageDialog(getString(R.string.loading));
        }
        new OperationPresenter().loadDiagnoses().setOptionListListener(new UpdateDiagnosisListCallback(this));
    }

    /**
     * Dialog asking to set up the operation schedule before applying
     */
    final void showScheduleRequiredDialog() {
        // Reuses the jujuedialog layout, hiding its remark input and tv_jujue_3 and replacing the
        // message text.
        RelativeLayout dialogLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.jujuedialog, null);
        dialogLayout.findViewById(R.id.et_patient_beizhu).setVisibility(View.GONE);
        ((TextView) dialogLayout.findViewById(R.id.tv_jujue_1)).setText("请设置手术排班再进行手术申请");
        scheduleDialog = new AlertDialog.Builder(this).create();
        // Neither back nor an outside tap closes the dialog. Key events go to UpdateSearchKeyListener.
        scheduleDialog.setCancelable(false);
        scheduleDialog.setCanceledOnTouchOutside(false);
        scheduleDialog.setOnKeyListener(new UpdateSearchKeyListener(this));
        scheduleDialog.show();
        // params.width becomes three quarters of the screen width; for example, 1080 becomes 1080
        // - 270 = 810.
        WindowManager.LayoutParams params = scheduleDialog.getWindow().getAttributes(); // get properties of dialog
        params.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.getScreenWidth(context) / 4;
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the input method work with editable views in the
        // custom content.
        scheduleDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The custom content is set after show(), because AlertDialog installs its own content
        // when it is first shown, and that would replace content set earlier.
        scheduleDialog.getWindow().setContentView(dialogLayout);
        dialogLayout.findViewById(R.id.tv_jujue_3).setVisibility(View.GONE);
        TextView tv_goon = (TextView) dialogLayout.findViewById(R.id.tv_jujue_4);
        tv_goon.setTextColor(getResources().getColor(R.color.operation_blue));
        // tv_jujue_4 goes to onClick, which dismisses this dialog and opens
        // OperationSchedulingActivity for the current doctorId.
        tv_goon.setOnClickListener(this);
    }

    /**
     * Submit operation application params
     */
    private void submitOperationUpdate() {
        showMessageDialog(getString(R.string.update_ing));
        // The menstruation flag is true only when the state reads 已绝经. lastMenstruationDate is
        // sent as it stands and may be null.
        new OperationPresenter().updateOperation(
                operation.getId(),
                operationId,
                doctorId,
                operationDateView.getText().toString(),
                startTimeView.getText().toString(),
                locationView.getText().toString(),
                diagnosisView.getText().toString(),
                menstruationStateView.getText().equals("已绝经"),
                lastMenstruationDate,
                patientNameInput.getText().toString(),
                "0",
                idCardInput.getText().toString(),
                phoneInput.getText().toString(),
                sexView.getText().toString(),
                ageInput.getText().toString(),
                remarkInput.getText().toString()
        ).setOperationListener(new UpdateOperationCallback(this));
    }

    /**
     * Submit basic operation update params
     */
    private void submitBasicUpdate() {
        showMessageDialog(getString(R.string.update_ing));
        // Sends the same operation fields as the full update plus the remark, with no patient
        // fields, and uses a different callback.
        new OperationPresenter().updateOperationFields(
                operation.getId(),
                operationId,
                doctorId,
                operationDateView.getText().toString(),
                startTimeView.getText().toString(),
                locationView.getText().toString(),
                diagnosisView.getText().toString(),
                remarkInput.getText().toString()
        ).setOperationListener(new UpdateOperationToastCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and data is assumed non-null in that case.
        switch (resultCode) {
            case RESULT_OK:
                String newDate = data.getStringExtra("setDate");
                // An empty returned date leaves the current date and schedule unchanged.
                if (newDate.length() != 0) {
                    operationDateView.setText(newDate);
                    // The label is updated first, then the schedule for that date and the current
                    // doctorId is requested.
                    updateOperationDate(newDate);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Load the schedule of the selected date
     */
    private void updateOperationDate(String newDate) {
        showMessageDialog(getString(R.string.loading));
        // Shows a loading dialog and hands the day's schedule result to UpdateScheduleDayCallback.
        new OperationSchedulePresenter().loadDoctorScheduleDay(newDate, doctorId, "").setScheduleDayListener(new UpdateScheduleDayCallback(this));
    }
}
