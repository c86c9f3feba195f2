/*
 * Audit screen for one chemotherapy reservation: it loads the reservation named by the launching
 * intent's ChemoReservationId extra and lets the reviewer pick an out date, a treatment address
 * and a time from server lists in action sheets. It then submits a pass or a refusal, with a
 * remark taken from a pop-up dialog. Each server call hands a separate callback object this
 * activity, and the package-visible fields reservation, dates, outInfos, outInfo and the selected
 * values are the state those callbacks and the click handlers share. loadOutDates,
 * loadDoctorSchedule and refreshAddress dereference reservation, so they work only after it has
 * arrived.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ChemoReservationClient;
import com.pelrarix.edoctor_major.business.entity.ChemoReservation;
import com.pelrarix.edoctor_major.business.entity.ChemoReservationOutInfo;
import com.pelrarix.edoctor_major.business.util.ScreenUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.ActionSheetDialog;
import com.pelrarix.edoctor_major.general.widget.ActionSheetDialog.SheetItemColor;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.TeamHorizontalScrollView;

import java.util.List;

public class AppointmentAuditDetailsActivity extends BaseActivity implements OnClickListener{

	private ImageButton backButton;
	
	LinearLayout dateLayout;
	TextView approveButton;
	TextView rejectButton;
	ImageView passImage;
	TextView hospitalizationView;
	TextView scheduleTimeView;
	
	TextView scheduleDateView;
	TextView notPassedView;
	
	ImageView headImage;
	TextView nameView;
	TextView regimenView;
	TextView lastChemoView;
	TextView appointmentTimeView;
	TextView cycleView;
	TextView doctorView;
	TextView addressView;
	
	TeamHorizontalScrollView imageScrollView;
	
	Context context;
	private EditText remarkInput;
	/**
	 * Set by showAuditDialog and read when the dialog's confirm button is clicked: true sends a
	 * pass, false a refusal.
	 */
	private boolean approving;

	/**
	 * Replaced on every showAuditDialog call; the cancel case dismisses only the latest one.
	 */
	AlertDialog auditDialog;
	
	LinearLayout addressLayout;
	LinearLayout timeLayout;
	
	ChemoReservation reservation;
	
	List<String> dates;
	List<ChemoReservationOutInfo> outInfos;
	ChemoReservationOutInfo outInfo;
	
	/**
	 * selectedOutDate is sent by loadDoctorSchedule, selectedAddress goes with both pass and
	 * refusal, and selectedOutInfoId must be non-null for a pass to be sent.
	 */
	String selectedOutDate;
	String selectedAddress;
	String selectedOutInfoId;
	
	/**
	 * Handed back to the caller as the isRefresh extra in finish; stays false unless something
	 * sets it.
	 */
	boolean refreshNeeded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment_audit_details);
		context = this;
		
		initViews();
		
		this.onUpdateUI();
	}
	
	private void initViews(){
		
		((TextView)findViewById(R.id.tv_title)).setText(R.string.allointment_audit_details_activity_title);
		backButton = (ImageButton)findViewById(R.id.btn_back);
		dateLayout = (LinearLayout) findViewById(R.id.ll_anpaizhuyuan);
		addressLayout = (LinearLayout) findViewById(R.id.ll_zhiliaodidian);
		timeLayout = (LinearLayout) findViewById(R.id.ll_anpaiptime);
		
		scheduleDateView = (TextView)findViewById(R.id.tv_anpaizhuyuan_date);	
		passImage = (ImageView)findViewById(R.id.iv_is_pass);	
		hospitalizationView = (TextView)findViewById(R.id.tv_hualiaozhuyuan);		
		scheduleTimeView = (TextView)findViewById(R.id.tv_anpaizhuyuan_ptime);		
		notPassedView = (TextView)findViewById(R.id.tv_weitongguo);	
		
		headImage = (ImageView)findViewById(R.id.iv_appointment_head);
		nameView = (TextView)findViewById(R.id.tv_appointment_name);
		regimenView = (TextView)findViewById(R.id.tv_chemotherapy_regimen);	
		lastChemoView = (TextView)findViewById(R.id.tv_last_chemotherapy);		
		appointmentTimeView = (TextView)findViewById(R.id.tv_appointment_time);	
		cycleView = (TextView)findViewById(R.id.tv_chemotherapy_cycle);
		doctorView = (TextView)findViewById(R.id.tv_che_res_doc);
		addressView = (TextView)findViewById(R.id.tv_zhiliaodidian_address);	
		
		imageScrollView = (TeamHorizontalScrollView)findViewById(R.id.hsv_appointment_check_img);
		
		dateLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	/**
	 * Shows a loading dialog first; the callback receives this activity so it can deliver the
	 * reservation.
	 */
	private void loadReservation(String id){
		showLoadingDialog(getString(R.string.loading));
		new ChemoReservationClient().getReservation(id)
		.setReservationCallback(new AppointmentAuditCallback(this));
		
	}

	@Override
	public void onUpdateUI() {
		// Rereads the launching intent each time, so calling onUpdateUI again reloads the same
		// reservation; a missing extra passes null on.
		String reservationId = this.getIntent().getStringExtra("ChemoReservationId");
		this.loadReservation(reservationId);
	}

	@Override
	public void onClick(View v) {
		// One handler serves both the screen rows and the audit dialog's buttons, because
		// showAuditDialog registers this activity on those buttons.
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;
			
		case R.id.ll_anpaizhuyuan:
			this.showDateDialog();
			break;
			
		case R.id.ll_zhiliaodidian:
			this.showAddressDialog();
			break;
		case R.id.ll_anpaiptime:
			this.showTimeDialog();
			break;
			
			
		case R.id.tv_appointment_ok:
			this.showAuditDialog(true);
			break;
			
		case R.id.tv_appointment_notok:
			this.showAuditDialog(false);
			break;
			
			
		case R.id.tv_jujue_3:
			this.auditDialog.dismiss();
			break;
			
		// A pass needs the chosen out-info id; a refusal sends only the reservation id, address
		// and remark.
		case R.id.tv_jujue_4:
			if(this.approving){
				this.approveAppointment(reservation.getId(), this.selectedOutInfoId, remarkInput.getText().toString());
			}else{
				this.refuseAppointment(reservation.getId(), remarkInput.getText().toString());
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Inflates a fresh dialog view on each call, so remarkInput always points at the visible
	 * dialog's text box.
	 */
	private void showAuditDialog(boolean approve){
		this.approving = approve;
		RelativeLayout dlgview = (RelativeLayout) LayoutInflater
				.from(this).inflate(R.layout.jujuedialog, null);
		remarkInput = (EditText) dlgview.findViewById(R.id.et_patient_beizhu);
		((TextView) dlgview.findViewById(R.id.tv_jujue_1))
				.setText(R.string.chemo_shenheyijian);
		auditDialog = new AlertDialog.Builder(this).create();
		auditDialog.show();
		// Width is three quarters of the screen: for 1080 px, 1080 - 1080/4 = 810.
		auditDialog.getWindow().getAttributes().width = ScreenUtil
				.getScreenWidth(context)
				- ScreenUtil.getScreenWidth(context) / 4;// 设置左右两边缩进
		// AlertDialog sets this flag when it has no text-entry view of its own; clearing it lets
		// the remark EditText bring up the soft keyboard.
		auditDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		auditDialog.getWindow().setContentView(dlgview);
		TextView cancel = (TextView) dlgview.findViewById(R.id.tv_jujue_3);
		TextView ok = (TextView) dlgview.findViewById(R.id.tv_jujue_4);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
	}
	
	/**
	 * Adds one sheet item per out-info entry, labelled by its ptime; a null or empty outInfos list
	 * gets a toast and no sheet.
	 */
	private void showTimeDialog() {
		if(outInfos==null||outInfos.size()==0){
			ToastUtil.showToastRes(context, R.string.chemo_no_out_address);
			return;
		}
		ActionSheetDialog dialog = new ActionSheetDialog(context)
				.builder()
				.setTitle(getString(R.string.select_operation))
				.setCancelable(false)
				.setCanceledOnTouchOutside(false);
		for(int i=0;i<outInfos.size();i++){
			dialog.addSheetItem(outInfos.get(i).getPtime(),
					SheetItemColor.Blue, new TimePickerCallback(this));
		}
		dialog.show();
	}

	private void showAddressDialog() {
		if(outInfos==null||outInfos.size()==0){
			ToastUtil.showToastRes(context, R.string.chemo_no_out_address);
			return;
		}
		ActionSheetDialog dialog = new ActionSheetDialog(context)
				.builder()
				.setTitle(getString(R.string.select_operation))
				.setCancelable(false)
				.setCanceledOnTouchOutside(false);
		
		// Lists the regions of the single current outInfo, not of every entry in outInfos.
		for(int i=0;i<outInfo.getHosRegions().size();i++){
			dialog.addSheetItem(outInfo.getHosRegions().get(i),
					SheetItemColor.Blue, new RegionPickerCallback(this));
		}
		
		dialog.show();
	}
	
	private void showDateDialog(){
		// dates is null until the date list has arrived; both cases get the same toast.
		if(dates==null||dates.size()==0){
			ToastUtil.showToastRes(context, R.string.chemo_no_paiaban_date);
			return;
		}
		ActionSheetDialog dialog = new ActionSheetDialog(context)
				.builder()
				.setTitle(getString(R.string.select_operation))
				.setCancelable(false)
				.setCanceledOnTouchOutside(false);
		
		for(int i=0;i<dates.size();i++){
			dialog.addSheetItem(dates.get(i),
					SheetItemColor.Blue, new DatePickerCallback(this));
		}
		
		dialog.show();
	}
	
	final void loadOutDates(){
		new ChemoReservationClient().queryOutDate(this.reservation.getDoctorId())
		.setListCallback(new AuditDateListCallback(this));
	}
	
	/**
	 * The result goes to ReservationOutInfoCallback, which receives this activity.
	 */
	final void loadDoctorSchedule(){
		// Needs reservation loaded, and sends the currently selected out date.
		new ChemoReservationClient().queryOutInfo(this.reservation.getDoctorId(), this.selectedOutDate)
		.setOutInfoCallback(new ReservationOutInfoCallback(this));
	}
	
	final void refreshAddress(){
		// With no regions, or a reservation already in state pass, the address is fixed to
		// outInfo's own address and the row is disabled. Otherwise the first region becomes the
		// default and a down arrow shows that the row can be changed; for example, regions [A, B]
		// with a non-pass state select A.
		if(outInfo.getHosRegions().size() == 0|| reservation.getState().equals("pass")){
			this.selectedAddress = outInfo.getAddress();
			addressLayout.setClickable(false);
			addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}else{
			this.selectedAddress = outInfo.getHosRegions().get(0);
			addressLayout.setClickable(true);
			addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_down), null);
		}
		addressView.setText(this.selectedAddress);
	}
	
	private void refuseAppointment(String id,String remark){
		// The message dialog appears before the request is sent; the selected address goes with
		// the refusal too.
		this.showMessageDialog(this.getString(R.string.outaud_no_tongguo));
		new ChemoReservationClient().auditRefuse(id, this.selectedAddress, remark)
		.setReservationCallback(new AuditRefuseCallback(this));
	}
	
	private void approveAppointment(String id, String outInfoId, String remark){
		// Without a chosen out-info id no pass is sent: a toast asks for an address and the method
		// returns.
		if(outInfoId==null){
			ToastUtil.showToast(context, "请选择预约地址");
			return;
		}
		this.showMessageDialog(this.getString(R.string.tongguo_toast));
		new ChemoReservationClient().auditPass(id, outInfoId, this.selectedAddress, remark)
		.setReservationCallback(new AuditPassCallback(this));
	}

	@Override
	public void finish() {
		// Every exit, including the back button, returns RESULT_OK; callers read isRefresh to
		// decide whether to reload.
		this.setResult(RESULT_OK, new Intent().putExtra("isRefresh", refreshNeeded));
		super.finish();
	}
	
	
}
