/*
 * Shows one outpatient request and lets the user approve or reject it with a remark. onCreate
 * binds the views and loads the request by outFid, or by outId when outFid is absent. The
 * team-doctor, schedule, audit and reject calls each report back through a callback object built
 * with this activity. Approve and reject both open the same remark dialog, and its confirm button
 * calls approve or reject depending on isAccept. Leaving the screen returns RESULT_OK with the
 * isUpdateModule flag.
 */
package com.pelrarix.edoctor_major.outpatient;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.OutpatientApi;
import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.business.util.ScreenUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.ImageListAdapter;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.OnTeamItemClickListener;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.TeamHorizontalScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class   PatientDetailsActivity extends BaseActivity implements View.OnClickListener,OnTeamItemClickListener{
	
	/**
	 * This class never assigns outpatient or selectedDoctor, and it assigns resInfoId only when a
	 * request is not an assigned one; the click handlers return early while the value they need is
	 * null.
	 */
	String outFid,resInfoId,selectedDoctor;
	Outpatient outpatient;
	private OutpatientApi service;

	private ImageButton backButton;
	ImageView headImage;
	TextView nameView,sexView,ageView,probabilityView, symptomsView, internalView, 
	introductionView,teamDoctorView, timesView,yesView,noView;
	TeamHorizontalScrollView checkImgScroll;
	ImageListAdapter imageAdapter;
	Context context;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    //是否允许
    private boolean isAccept;
    private EditText remarkEdit;
	private AlertDialog dialog;
	
	/**
	 * Sent back to the caller under isUpdateModule by finish().
	 */
	String updateModule="no";// 是否修改 yes 为修改 no为未修改
	private ImageView selectDoctorImage;
	private TextView selectDoctorTitle;
	private TextView teamDoctorTitle;
	private TextView reservationView;
	private String outId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_details);
		
		// context and service must exist before onUpdateUI, because loadOutpatient calls the
		// service and its callback is built from this activity.
		context=this;
		service=new OutpatientApi();
		
		initViews();
		onUpdateUI();
	}
	
	@Override
	public void onUpdateUI(){
		// The starting intent must carry extras, or getExtras() returns null here.
		outFid=getIntent().getExtras().getString("outFid");
		outId=getIntent().getExtras().getString("outId");
		loadOutpatient();
	}
	  
	private void loadOutpatient() {
		showLoadingDialog(getString(R.string.loading));
		String outpatientId=outId;
		// outFid wins when both ids are given; the audit calls still send outId.
		if(null!=outFid){
			outpatientId=outFid;
		}
		
		service.getOutpatient(outpatientId).setAuditListener(new PatientDetailsOutpatientCallback(this));
	}
	  
	private void initViews() {
		backButton= (ImageButton) findViewById(R.id.btn_back);
		((TextView)findViewById(R.id.tv_title)).setText(R.string.outaud_details_title);
		
		
		headImage=(ImageView) findViewById(R.id.iv_patient_details_head);
		nameView=(TextView) findViewById(R.id.tv_patient_details_name);
		reservationView=(TextView) findViewById(R.id.tv_yuye);
		sexView=(TextView) findViewById(R.id.tv_patient_details_sex);
		ageView=(TextView) findViewById(R.id.tv_patient_details_age);
		probabilityView=(TextView) findViewById(R.id.tv_patient_details_probability);
		symptomsView=(TextView) findViewById(R.id.tv_patient_syms);
		internalView=(TextView) findViewById(R.id.tv_patient_internal);
		introductionView=(TextView) findViewById(R.id.tv_patient_introduction);
		teamDoctorView=(TextView) findViewById(R.id.tv_team_doctor);
		timesView=(TextView) findViewById(R.id.tv_outpatient_ptimes);
		yesView=(TextView) findViewById(R.id.tv_patient_details_yes);
		noView=(TextView) findViewById(R.id.tv_patient_details_no);
		checkImgScroll=(TeamHorizontalScrollView) findViewById(R.id.hsv_check_img);
		selectDoctorImage=(ImageView) findViewById(R.id.iv_p_t_xzys);
		selectDoctorTitle=(TextView) findViewById(R.id.tv_p_t_xzys_title);
		teamDoctorTitle=(TextView) findViewById(R.id.tv_p_t_tzys_title);
		
		teamDoctorView.setOnClickListener(this);
		timesView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		yesView.setOnClickListener(this);
		noView.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_team_doctor:
				loadTeamDoctor();
				break;
			case R.id.tv_outpatient_ptimes:
				// A schedule can be loaded only after a doctor has been chosen.
				if(null==selectedDoctor){
					ToastUtil.showToast(context, getString(R.string.select_doctor));
					return;
				}
				loadSchedule(selectedDoctor);
				break;
			case R.id.tv_patient_details_yes:
				// Nothing to approve until outpatient has loaded. Assigned requests need a
				// chosen slot; other requests reuse the request's own resInfoId.
				if(null==outpatient){
					return;
				}
				if(outpatient.isAssign()){
					if(resInfoId==null){
						ToastUtil.showToast(context, getString(R.string.select_date_toast));
						return;
					}
				}else {
					resInfoId=outpatient.getResInfoId();
				}
				showRemarkDialog(true);
				break;
			case R.id.tv_patient_details_no:
				// Rejection needs no slot, so it opens the dialog without the loaded-request
				// check.
				showRemarkDialog(false);
				break;
			case R.id.tv_jujue_3:
				dialog.dismiss();
				break;
			case R.id.tv_jujue_4:
				if(isAccept){
					approve();
				}else{
					reject();
				}
				break;
			case R.id.btn_back:
				finish();
				break;
			default:
				break;
		}
	}
	/**
	 * Each call inflates a new layout and replaces dialog and remarkEdit, so approve and reject
	 * read the remark from the latest dialog. For a rejection the remark field starts with the
	 * dialog_nook_hint text.
	 */
	private void showRemarkDialog(boolean isAccept){
		this.isAccept=isAccept;
		RelativeLayout remarkLayout=(RelativeLayout) LayoutInflater.from(this).inflate(R.layout.jujuedialog, null);
		remarkEdit=(EditText) remarkLayout.findViewById(R.id.et_patient_beizhu);
		if(isAccept){
			((TextView) remarkLayout.findViewById(R.id.tv_jujue_1)).setText(R.string.dialog_ok);
		}else{
			((TextView) remarkLayout.findViewById(R.id.tv_jujue_1)).setText(R.string.dialog_nook);
			remarkEdit.setText(R.string.dialog_nook_hint);
		}
		
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// The dialog takes three quarters of the screen width; for a 1080-pixel screen that is
		// 1080 - 270 = 810.
		dialog.getWindow().getAttributes().width = (ScreenUtil.getScreenWidth(context) - ScreenUtil
				.getScreenWidth(context) / 4);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the remark EditText in the replaced content open the
		// soft keyboard.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setContentView(remarkLayout);
		TextView cancel = (TextView) remarkLayout.findViewById(R.id.tv_jujue_3);
		TextView sure = (TextView) remarkLayout.findViewById(R.id.tv_jujue_4);
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
	}
	  
	//查看图片
	@Override
	public void onItemClick(View view, int position){
		if(null!=outpatient){
			ArrayList<String> list=outpatient.getCheckImgs();
			Bundle bundle=new Bundle();
			bundle.putStringArrayList("imgUrl", list);
			startActivity(new Intent(context,PreviewPhotoActivity.class).putExtras(bundle).putExtra("ID", position));
		}
	  }

	private void loadTeamDoctor() {
		if(null==outpatient){
			return;
		}
		showMessageDialog(getString(R.string.loading));
  		// The team doctors are looked up by the loaded request's doctor id.
  		service.queryAssignDoctor(outpatient.getDoctorId()).setAssignListener(new AssignDoctorCallback(this));
	}

	private void loadSchedule(String doctorId) {
		showMessageDialog(getString(R.string.loading));
		// The slots are requested for the chosen doctor and the request's resType; this runs only
		// after a doctor is selected.
		service.queryDoctorResInfo(doctorId, outpatient.getResType()).setResInfoListener(new DoctorResInfoCallback(this));
	}

	private void approve() {
		showMessageDialog(getString(R.string.tongguo_toast));
		// resInfoId was set earlier in the confirm path, either from the chosen slot or from the
		// request itself.
		service.auditPass(outId, resInfoId, remarkEdit.getText().toString()).setAuditListener(new OutaudPassCallback(this));
	}

	private void reject() {
		showMessageDialog(getString(R.string.outaud_no_tongguo));
  		// A rejection sends only outId and the remark, with no slot.
  		service.auditRefuse(outId, remarkEdit.getText().toString()).setAuditListener(new OutaudRejectCallback(this));
	}    

	@Override
	public void finish() {
		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		bundle.putString("isUpdateModule", updateModule);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		super.finish();
	}
	  

}
