/*
 * Patient list screen with an alphabet side bar. initViews links the side bar to dialogView and to
 * a PatientLetterListener that holds this activity. It also shows the search view and wires the
 * back button. onItemClick opens MyPatientInfoActivity.
 */
package com.pelrarix.edoctor_major.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.AlphabeticalOrder.SideBar;

/**
 * 
 * @Title: MyPatientActivity.java
 * @Description: 我的患者
 */

public class MyPatientActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageButton backButton;
	@SuppressWarnings("unused")
	private ListView listView;
	@SuppressWarnings("unused")
	private SideBar sideBar;
	@SuppressWarnings("unused")
	private TextView dialogView;
	private TextView searchView;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_patient);
		context = this;
		initViews();
		// onUpdateUI runs after initViews, and its body is empty.
		onUpdateUI();
	}

	@Override
	public void onUpdateUI() {
	}

	private void initViews() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.my_patient_title);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		listView = (ListView) findViewById(R.id.lv_add_doctor);
		dialogView = (TextView) findViewById(R.id.dialog4);
		sideBar = (SideBar) findViewById(R.id.sidrbar4);
		searchView = (TextView) findViewById(R.id.tv_sousuo_p);
		searchView.setVisibility(View.VISIBLE);
		// The side bar is given dialogView before its listener is attached.
		sideBar.setTextView(dialogView);
		sideBar.setOnTouchingLetterChangedListener(new PatientLetterListener(
				this));
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other id is ignored.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The Intent carries no extras, so MyPatientInfoActivity is not told which position was
		// tapped.
		Intent intent = new Intent();
		intent.setClass(MyPatientActivity.this, MyPatientInfoActivity.class);
		startActivity(intent);
	}
}
