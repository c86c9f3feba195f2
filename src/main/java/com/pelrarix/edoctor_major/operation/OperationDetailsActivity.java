/*
 * Shows the details of one operation reservation and lets the doctor cancel or edit it. onCreate
 * binds the views, then onUpdateUI reads "resId" from the launching intent and asks
 * OperationPresenter for the detail, with an OperationDetailsCallback holding this activity as the
 * listener. buildItems, initAdapter and initFooter read moperation, so they only work once it has
 * been set. Cancelling asks for confirmation in a dialog and then calls cancelOperation. Editing
 * opens UpdateOperationActivity; a "yes" result reloads the detail and sets isUpdateList, which
 * finish() hands back to the caller.
 */
package com.pelrarix.edoctor_major.operation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.OperationPresenter;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.util.DateUtil;
import com.pelrarix.edoctor_major.business.util.ScreenUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.ImageListAdapter;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.OnTeamItemClickListener;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.TeamHorizontalScrollView;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.outpatient.PreviewPhotoActivity;

import java.util.ArrayList;

/**
 *  手术排期详情
 */

public class OperationDetailsActivity extends BaseActivity implements View.OnClickListener, OnTeamItemClickListener {
    private ImageButton btn_back;
    private TextView tv_cance, tv_update;//取消和修改按钮
    ListView lv_operation_details;
    Context context;
    /**
     * Label-plus-value rows for the list, rebuilt from scratch by buildItems on each load.
     */
    private ArrayList<String> listStrings;
    CommonAdapter<String> commonAdapter;
    /**
     * Loaded reservation. buildItems and initFooter use it without a null check; onItemClick
     * checks it first.
     */
    Moperation moperation;
    /**
     * Read from the intent only on the first onUpdateUI; later reloads and the cancel request
     * reuse it.
     */
    private String res_id;
    TextView tv_name, tv_age;
    private ImageView iv_head;
    private TextView tv_phone, tv_jq_date, tv_jq_state;
    /**
     * The footer now attached to the list, kept so the next initFooter can remove it before adding
     * a new one.
     */
    private RelativeLayout footer;
    /**
     * Created again on every cancel tap; its two buttons report back through onClick.
     */
    AlertDialog dialog_jujue;

    //判断是否刷新列表
    String isUpdateList = "no";
    private String defaultValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_details);
        context = this;
        defaultValue = getString(R.string.default_value);
        // initView must run first because onUpdateUI writes into iv_head.
        initView();
        onUpdateUI();
    }

    //初始化控件，绑定事件监听
    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.operation_details_title);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        lv_operation_details = (ListView) findViewById(R.id.lv_operation_details);
        iv_head = (ImageView) findViewById(R.id.iv_oper_head);
        tv_name = (TextView) findViewById(R.id.tv_oper_name);
        tv_age = (TextView) findViewById(R.id.tv_oper_de_age);
        tv_cance = (TextView) findViewById(R.id.tv_quxiao_operation);
        tv_update = (TextView) findViewById(R.id.tv_operation_xiugai);
        btn_back.setOnClickListener(this);

    }

    /**
     * 初始化OperationDetailsFoot
     */
    final void initFooter() {
        // A new footer is inflated on every call, so its text views and image strip always reflect
        // the current moperation.
        RelativeLayout footerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.operation_details_foot, null);

        tv_phone = (TextView) footerLayout.findViewById(R.id.tv_oper_det_phone);
        tv_jq_date = (TextView) footerLayout.findViewById(R.id.tv_oper_det_jq_date);
        tv_jq_state = (TextView) footerLayout.findViewById(R.id.tv_oper_det_jq_state);

        TeamHorizontalScrollView teamHorizontalScrollView = (TeamHorizontalScrollView) footerLayout.findViewById(R.id.hsv_check_img);
        //入院检查图片
        ImageListAdapter imgAdapter = new ImageListAdapter(context, moperation.getCheckImgs(), "待上传");
        teamHorizontalScrollView.setAdapter(imgAdapter);
        // The click listener is set only when there are images, so tapping an empty strip opens no
        // preview.
        if (moperation.getCheckImgs().size() != 0) {
            teamHorizontalScrollView.setOnItemClickListener(this);
        }

        tv_phone.setText(moperation.getMobile());
        // State "wait" shows "待完善" whatever the menopause flag is; any other state shows "已绝经" or
        // "未绝经" from isStopMenstruation.
        tv_jq_state.setText(moperation.getState().equals("wait") ? "待完善" : moperation.isStopMenstruation() ? "已绝经" : "未绝经");

        // The last-period text is cleared for menopausal patients and for "wait" reservations;
        // otherwise it reads "(最后经期:" + getMenstruation() + ")".
        if (moperation.isStopMenstruation() || moperation.getState().equals("wait")) {
            tv_jq_date.setText("");
        } else {
            tv_jq_date.setText("(最后经期:" + moperation.getMenstruation() + ")");
        }
        //手术日期早当前日期，取消和修改按钮将不显示
        if (!DateUtil.isBefore(moperation.getResDate(), DateUtil.getCurrentDate())
                && !moperation.getState().equals("cancel") && !moperation.getState().equals("finish")) {
            // Reached only when DateUtil.isBefore(resDate, today) is false and the state is
            // neither "cancel" nor "finish". For example, a reservation in state "ok" whose date
            // has not passed shows both buttons.
            tv_cance.setVisibility(View.VISIBLE);
            tv_update.setVisibility(View.VISIBLE);
            tv_cance.setOnClickListener(this);
            tv_update.setOnClickListener(this);
        } else {
            tv_cance.setVisibility(View.GONE);
            tv_update.setVisibility(View.GONE);
        }
        // A reload replaces the footer attached before, so the fields set above are the ones shown.
        if (footer != null) {
            lv_operation_details.removeFooterView(footer);
        }
        footer = footerLayout;
        lv_operation_details.addFooterView(footer);
    }

    @Override
    public void onUpdateUI() {
        // Only the first call reads extras; a reload after an edit keeps the same id.
        if (res_id == null) {
            Bundle b = getIntent().getExtras();//得到传过来的bundle 
            res_id = b.getString("resId");
        }
        getOperationDetails(res_id);
        ImageLoader.display(iv_head, 75, "www.baidu.com", context, false);
    }

    /**
     * 获取手术排期详情信息
     */
    private void getOperationDetails(String res_id) {
        // Each load builds a new presenter and a new callback that holds this activity.
        showLoadingDialog(getString(R.string.loading));
        OperationPresenter operationPresenter = new OperationPresenter();
        operationPresenter.loadOperationDetail(res_id).setOperationListener(new OperationDetailsCallback(this));
    }

    /**
     * 初始化适配
     */
    final void initAdapter() {
        // Wraps whatever listStrings holds now, so buildItems has to run first; the list view is
        // not given the adapter here.
        commonAdapter = new OperationDetailsAdapter(this,
                context, listStrings, R.layout.lv_operation_details_item);
    }


    final void buildItems() {
        // Row order is type, operation name, doctor, diagnosis, date, address, remark, operator
        // and state.
        listStrings = new ArrayList<>();
        listStrings.add(context.getString(R.string.operation_details_leixing) + "门诊手术");
        listStrings.add(context.getString(R.string.operation_details_operation_name) + moperation.getOperationName());
        listStrings.add(context.getString(R.string.operation_doctor) + moperation.getDoctorName());
        listStrings.add(context.getString(R.string.operation_details_diagnose) + moperation.getDiagnose());
        // The date row joins resDate, its weekday from DateUtil and ptime, with one space between
        // each.
        listStrings.add(context.getString(R.string.operation_date) +
                moperation.getResDate() + " " + DateUtil.getWeekday(moperation.getResDate()) + " " + moperation.getPtime());
        listStrings.add(context.getString(R.string.operation_address) + moperation.getAddress());
        listStrings.add(context.getString(R.string.operation_reamrk) + moperation.getRemark());
        // A null operator name is shown as "无".
        listStrings.add(context.getString(R.string.operation_details_operation_czr) + (moperation.getOperatorName() == null ? "无" : moperation.getOperatorName()));

        // "complete" also has its own label; any value not matched here gets operation_state_wz.
        switch (moperation.getState()) {
            //wait:待确认,ok:已确认,finish:已完成,cancel:已取消
            case "wait":
                listStrings.add(context.getString(R.string.operation_state_dqr));
                break;
            case "complete":
                listStrings.add(context.getString(R.string.operation_state_yws));
                break;
            case "ok":
                listStrings.add(context.getString(R.string.operation_state_yqr));
                break;
            case "finish":
                listStrings.add(context.getString(R.string.operation_state_ywc));
                break;
            case "cancel":
                listStrings.add(context.getString(R.string.operation_state_yqx));
                break;
            default:
                listStrings.add(context.getString(R.string.operation_state_wz));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle b;
        Intent intent;
        // The page's back button, the footer's cancel and edit buttons, and the confirm dialog's
        // two buttons all share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.tv_quxiao_operation://取消预约信息
                initQuxiaoDialog();
                break;

            case R.id.tv_operation_xiugai://修改手术资料
                b = new Bundle();//这个是我创建的要传送的 bundle 
                b.putSerializable("moperation", moperation);
                intent = new Intent(this, UpdateOperationActivity.class);
                intent.putExtras(b);
                // The result comes back to onActivityResult, which looks only at resultCode and
                // the extras, not at 204.
                startActivityForResult(intent, 204);
                break;
            case R.id.tv_jujue_3:
                dialog_jujue.dismiss();
                break;
            case R.id.tv_jujue_4:
                // Confirming in the dialog sends the cancel request for res_id.
                quxiaoOperation();
                break;

            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }

    }

    private void initQuxiaoDialog() {
        // Reuses the jujuedialog layout and hides its et_patient_beizhu field, so only the prompt
        // and the two buttons show.
        RelativeLayout dialog_layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.jujuedialog, null);
        View editText = dialog_layout.findViewById(R.id.et_patient_beizhu);
        editText.setVisibility(View.GONE);
        TextView tv_title = (TextView) dialog_layout.findViewById(R.id.tv_jujue_1);
        tv_title.setText(R.string.quxiao_toast);
        dialog_jujue = new AlertDialog.Builder(this).create();
        // The width, the flag and the content view are applied after show(). The width is the
        // screen width minus a quarter: a 1080-pixel screen gives 1080 - 270 = 810.
        dialog_jujue.show();
        dialog_jujue.getWindow().getAttributes().width = ScreenUtil.getScreenWidth(context) - ScreenUtil.getScreenWidth(context) / 4;
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the input method.
        dialog_jujue.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog_jujue.getWindow().setContentView(dialog_layout);
        TextView tv_cancel = (TextView) dialog_layout.findViewById(R.id.tv_jujue_3);
        TextView tv_jujue = (TextView) dialog_layout.findViewById(R.id.tv_jujue_4);
        tv_cancel.setTextColor(getResources().getColor(R.color.operation_blue));
        tv_jujue.setTextColor(getResources().getColor(R.color.operation_blue));
        tv_cancel.setOnClickListener(this);
        tv_jujue.setOnClickListener(this);
    }

    //预览图片
    @Override
    public void onItemClick(View view, int position) {
        // Guards against a tap that arrives before the detail has loaded. The whole URL list goes
        // in "imgUrl" and the tapped index in "ID".
        if (moperation != null) {
            ArrayList<String> imgslist = moperation.getCheckImgs();
            Bundle b = new Bundle();//这个是我创建的要传送的 bundle
            b.putStringArrayList("imgUrl", imgslist);
            startActivity(new Intent(context, PreviewPhotoActivity.class)
                    .putExtras(b)
                    .putExtra("ID", position));
        }
    }

    /**
     * 取消手术
     */
    private void quxiaoOperation() {
        showMessageDialog(getString(R.string.quxiaoing));
        OperationPresenter operationPresenter = new OperationPresenter();
        // The result goes to CancelOperationCallback, which holds this activity.
        operationPresenter.cancelOperation(res_id).setOperationListener(new CancelOperationCallback(this));
    }

    @Override
    public void finish() {
        // Every exit through finish(), including btn_back, returns RESULT_OK with isUpdateList.
        // OperationReservationActivity refreshes its list when that value is "yes".
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("isUpdateList", isUpdateList);
        intent.putExtras(b);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * startActivityForResult 返回的数据的回调 
     * requestCode 请求码 
     * resultCode  结果码 
     * data 返回数据 
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and the request code is not checked.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Bundle extras = data.getExtras();
                String isUpdateOperation = extras.getString("isUpdateOperation");
                if (isUpdateOperation != null && isUpdateOperation.equals("yes")) {
                    //修改或取消预约成功,重新获取服务器上手术预约详情
                    onUpdateUI();
                    // Marks the caller's list as stale, so finish() tells it to refresh.
                    isUpdateList = "yes";
                }
                break;
        }

    }
}
