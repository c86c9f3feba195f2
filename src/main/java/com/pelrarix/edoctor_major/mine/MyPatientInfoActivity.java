/*
 * Patient detail screen that reuses the my_patient_title string as its title. Closing goes through
 * a PatientInfoCloseListener that holds this activity. The ListView is looked up, but this class
 * gives it no adapter.
 */
package com.pelrarix.edoctor_major.mine;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

/**
 * 
 * @Title: MyPatientInfoActivity.java
 * @Description: 我的患者个人信息界面
 */
public class MyPatientInfoActivity extends BaseActivity {
	@SuppressWarnings("unused")
	private ListView listView;
	private ImageButton backButton;
	@SuppressWarnings("unused")
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_patient_info);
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
		backButton.setOnClickListener(new PatientInfoCloseListener(this));
		listView = (ListView) findViewById(R.id.lv_patient_info);

	}

}
