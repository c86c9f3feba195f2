/*
 * Lists the operation reservations for one day, with a doctor filter and an operation-type filter.
 * onUpdateUI chooses the starting query: tomorrow for the logged-in doctor when launched with
 * "toTitle" set to "operation", otherwise today with no filters. loadReservationsOfOneDay sends
 * the query to OperationSchedulePresenter with an OperationResultHandler as listener, and
 * showOperationsOfOneDay puts a result on screen. The doctor and type lists are fetched on the
 * first tap of their filter. CalendarActivity (code 124) and OperationDetailsActivity (code 125)
 * both report back through onActivityResult, which can trigger a pull-to-refresh.
 */
package com.pelrarix.edoctor_major.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.MopScheduleRequest;
import com.pelrarix.edoctor_major.business.api.OperationPresenter;
import com.pelrarix.edoctor_major.business.api.OperationSchedulePresenter;
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.entity.AllOperation;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.entity.OperationRes;
import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.ActionSheetDialog;
import com.pelrarix.edoctor_major.general.widget.CalendarView.CalendarDay;
import com.pelrarix.edoctor_major.general.widget.CalendarView.CalendarUtils;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullableScrollView;

import java.util.Date;
import java.util.List;

public class OperationReservationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    TextView tv_set_doctor, tv_set_operation_type;
    /**
     * The day being queried. It is set in onUpdateUI and replaced by the date CalendarActivity
     * returns.
     */
    String selectedDate;
    /**
     * Doctor id of the logged-in user, looked up through the "userid" preference.
     */
    private String doctorID;
    PullToRefreshLayout ptrl_ope_res_refresh;
    ListView lv_op_res;
    /**
     * The list currently shown; onItemClick indexes it by row position.
     */
    List<OperationRes> operationReses;
    private CommonAdapter<OperationRes> commonAdapter;
    private ImageButton btn_back;
    private Context context;
    private TextView tv_week, tv_res_date;
    TextView tv_res_number;
    /**
     * Null or empty until the doctor list has been loaded; onClick loads it rather than showing
     * the dialog.
     */
    List<DoctorInfo> doctorInfos;
    List<AllOperation> allOperations;
    PullableScrollView psv_ope_res;
    private ActionSheetDialog actionSheetDialog;
    /**
     * Passed to CalendarActivity as "setDoctorId". It is set to the user's own doctor on the
     * operation entry path and left empty otherwise.
     */
    String set_doctorid = "";
    String set_opid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_reservation);
        context = OperationReservationActivity.this;
        initViews();
        onUpdateUI();
    }

    private void initViews() {
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("预约查询");
        lv_op_res = (ListView) findViewById(R.id.lv_op_res);
        tv_week = (TextView) findViewById(R.id.tv_op_week);
        tv_res_number = (TextView) findViewById(R.id.tv_op_res_number);
        tv_res_date = (TextView) findViewById(R.id.tv_op_res_date);
        tv_set_doctor = (TextView) findViewById(R.id.tv_op_doctor);
        tv_set_operation_type = (TextView) findViewById(R.id.tv_op_operation);

        ptrl_ope_res_refresh = (PullToRefreshLayout) findViewById(R.id.ptrl_ope_res_refresh);
        psv_ope_res = (PullableScrollView) findViewById(R.id.psv_ope_res);
        RelativeLayout rl_date = (RelativeLayout) findViewById(R.id.rl_set_date);

        tv_set_doctor.setOnClickListener(this);
        tv_set_operation_type.setOnClickListener(this);
        rl_date.setOnClickListener(this);

        btn_back.setOnClickListener(this);
        ptrl_ope_res_refresh.setOnRefreshListener(new OperationReservationRefreshListener(this));
        // The same listener type is registered again each time a new adapter is installed.
        lv_op_res.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToTopListener(this));
    }

    @Override
    public void onUpdateUI() {
        // Looks up the stored user by the "userid" preference to get the doctor id and the display
        // name.
        UserInfo user = new UserInfoDao(context).load(PrefsUtil.getString(context, "userid"));
        doctorID = user.getDoctorId();
        selectedDate = DateUtil.getCurrentDate();
        String toTitle = null;
        if (getIntent().getExtras() != null) {
            toTitle = getIntent().getExtras().getString("toTitle");
        }
        Date date;
        // Operation entry path: today's date is parsed, one day is added with
        // CalendarUtils.addDays and the result is formatted back, so the first query is for
        // tomorrow, filtered to doctorID with an empty operation filter.
        if (toTitle != null && toTitle.equals("operation")) {
            try {
                date = DateUtil.parseDate(selectedDate);
                //日期默认为明天
                date = CalendarUtils.addDays(date, 1);
                selectedDate = CalendarUtils.formatDate(date);

                String opstring = "";
                //手术相应doctor、日期
                loadReservationsOfOneDay(selectedDate, doctorID, opstring, false);
                tv_set_doctor.setText(user.getUser().getName());
                set_doctorid = doctorID;
                tv_res_date.setText(selectedDate);
                tv_week.setText(DateUtil.getWeekday(selectedDate));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The labels use CalendarDay.today(), while the query uses selectedDate from
            // DateUtil.getCurrentDate(), with empty doctor and operation filters.
            tv_res_date.setText(CalendarUtils.formatDate(CalendarDay.today().getDate()));
            tv_week.setText(DateUtil.getWeekday(CalendarUtils.formatDate(CalendarDay.today().getDate())));
            loadReservationsOfOneDay(selectedDate, "", "", false);
        }
    }

    void loadReservationsOfOneDay(String date, String doctor, String operation, boolean isUpdate) {
        // Calls that pass isUpdate as true skip the loading dialog.
        if (!isUpdate) {
            showMessageDialog(getString(R.string.loading));
        }
        OperationSchedulePresenter operationSchedulePresenter
                = new OperationSchedulePresenter();
        operationSchedulePresenter.loadDetailOneDay(date, doctor, operation)
                .setOperationListListener(new OperationResultHandler(this));
    }

    void showOperationsOfOneDay(List<OperationRes> reservations) {
        operationReses = reservations;
        // A fresh adapter is built for every result, replacing the old one along with
        // operationReses.
        commonAdapter = new OperationResAdapter(
                this, context, reservations, R.layout.lv_op_res_item
        );
        lv_op_res.setAdapter(commonAdapter);
        lv_op_res.setOnItemClickListener(this);
        lv_op_res.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToTopListener(this));
    }

    @Override
    public void onClick(View v) {
        Intent calendarIntent;
        Bundle calendarB;
        switch (v.getId()) {
            case R.id.tv_op_doctor:
                // When no doctors are cached yet, this tap only starts loading them and does not
                // open the dialog.
                if (doctorInfos == null || doctorInfos.size() == 0) {
                    loadDoctor();
                    return;
                }
                showDoctorDialog();
                break;
            case R.id.rl_set_date:
                calendarB = new Bundle();
                // Hands CalendarActivity the date shown on screen and both current filter ids,
                // with "setState" set to true.
                calendarB.putBoolean("setState", true);
                calendarB.putString("setDate", tv_res_date.getText().toString());
                calendarB.putString("setDoctorId", set_doctorid);
                calendarB.putString("setOperationId", set_opid);
                calendarIntent = new Intent(context, CalendarActivity.class);
                calendarIntent.putExtras(calendarB);
                startActivityForResult(calendarIntent, 124);
                break;
            case R.id.tv_op_operation:
                if (allOperations == null || allOperations.size() == 0) {
                    loadOperationType();
                    return;
                }
                showOperationDialog();
                break;

            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, OperationDetailsActivity.class);
        // OperationDetailsActivity reads "resId" from its extras in its own onUpdateUI.
        intent.putExtra("resId", operationReses.get(position).getId());
        startActivityForResult(intent, 125);
    }

    /**
     * 加载医生列表
     */
    private void loadDoctor() {
        showMessageDialog(getString(R.string.loading));
        MopScheduleRequest scheduleRequest = new MopScheduleRequest();
        // The doctor query is keyed by the user's doctorID, and its result goes to
        // DoctorListHandler.
        scheduleRequest.findDoctor(doctorID).setDoctorQueryView(new DoctorListHandler(this));
    }

    final void showDoctorDialog() {
        actionSheetDialog = new ActionSheetDialog(context).builder()
                .setTitle(getString(R.string.select_doctor_toast))
                .setCancelable(false).setCanceledOnTouchOutside(false);
        // "全部" comes first with its own DoctorFilterListener, then one item per loaded doctor in
        // list order, each with a ReservationDoctorListener.
        actionSheetDialog.addSheetItem("全部", ActionSheetDialog.SheetItemColor.OperationBule,
                new DoctorFilterListener(this));

        for (int i = 0; i < doctorInfos.size(); i++) {
            actionSheetDialog.addSheetItem(doctorInfos.get(i).getName(),
                    ActionSheetDialog.SheetItemColor.OperationBule,
                    new ReservationDoctorListener(this));
        }
        actionSheetDialog.show();
    }

    /**
     * 加载手术类型
     */
    private void loadOperationType() {
        showMessageDialog(getString(R.string.loading));
        OperationPresenter presenter = new OperationPresenter();
        presenter.loadAllOperations().setAllOperationListener(new ReservationOperationListCallback(this));
    }

    final void showOperationDialog() {
        actionSheetDialog = new ActionSheetDialog(context).builder()
                .setTitle(getString(R.string.operation_select_leixing))
                .setCancelable(false).setCanceledOnTouchOutside(false);
        // Same pattern as the doctor sheet: "全部" first, then one item per loaded operation type.
        actionSheetDialog.addSheetItem("全部",
                ActionSheetDialog.SheetItemColor.OperationBule,
                new OperationTypeFilterListener(this));

        for (int i = 0; i < allOperations.size(); i++) {
            actionSheetDialog.addSheetItem(allOperations.get(i).getName(),
                    ActionSheetDialog.SheetItemColor.OperationBule,
                    new ReservationOperationTypeSelectListener(this));
        }
        actionSheetDialog.show();
    }

    /**
     * startActivityForResult 返回的数据的回调
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from CalendarActivity (124) and OperationDetailsActivity (125) both end up here.
        // The date extra comes from the calendar, while "isUpdateList" comes from the details
        // page, whose finish() always returns RESULT_OK.
        switch (resultCode) {
            case Activity.RESULT_OK:
                String setDate = data.getStringExtra("setDate");
                if (setDate != null && !setDate.equals("")) {
                    selectedDate = setDate;
                    if (selectedDate.length() != 0) {
                        tv_res_date.setText(selectedDate);
                        tv_week.setText(DateUtil.getWeekday(selectedDate));
                        // Refreshes the list through the pull-to-refresh layout for the newly
                        // chosen date.
                        ptrl_ope_res_refresh.autoRefresh();
                    }
                }
                String isUpdateList = data.getExtras().getString("isUpdateList");
                if (isUpdateList != null && isUpdateList.equals("yes")) {
                    // The details page reported an edit or cancel, so the list is reloaded.
                    ptrl_ope_res_refresh.autoRefresh();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
