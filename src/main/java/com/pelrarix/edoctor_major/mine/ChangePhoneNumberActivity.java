/*
 * Shows a phone-number field, a password field, and the tv_yanzheng and tv_submit views. Tapping
 * tv_yanzheng or tv_submit shows a fixed toast, and back closes the screen. The phone and password
 * fields are looked up but their text is not read anywhere in this class.
 */
package com.pelrarix.edoctor_major.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

/**
 * 
 * @Title: ChangePhoneNumberActivity.java
 * @Description: 修改手机号
 */
public class ChangePhoneNumberActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private EditText phoneEdit;
	private TextView verifyView;
	private EditText pwdEdit;
	private TextView submitView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone_number);
		initViews();
	}

	private void initViews() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.change_phonenumber);
		phoneEdit = (EditText) findViewById(R.id.et_phone_number);
		verifyView = (TextView) findViewById(R.id.tv_yanzheng);
		pwdEdit = (EditText) findViewById(R.id.et_phone_pwd);
		submitView = (TextView) findViewById(R.id.tv_submit);
		backButton = (ImageButton) findViewById(R.id.btn_back);

		// This activity is the single click listener, so onClick must tell the three views apart
		// by id.
		backButton.setOnClickListener(this);
		verifyView.setOnClickListener(this);
		submitView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// There is no default branch, so taps from any other id are ignored.
		switch (v.getId()) {
		case R.id.tv_yanzheng:
			ToastUtil.showToast(this, getString(R.string.yanzhen));
			break;
		case R.id.tv_submit:
			ToastUtil.showToast(this, getString(R.string.post));
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

}
