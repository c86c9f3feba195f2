/*
 * Shows the signed-in account name and routes taps to the change-password screen, the
 * change-phone-number screen, or back. initViews reads the username saved in preferences and
 * registers this activity as the one click listener for all three views. onClick tells the views
 * apart by id.
 */
package com.pelrarix.edoctor_major.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

/**
 * 
 * @Title: AccountSecurityActivity.java
 * @Description: 账号安全
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private TextView accountView;
	private TextView changePasswordView;
	private TextView changePhoneView;
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_security);
		initViews();
	}

	private void initViews() {
		// context must be set here, before the preference read below uses it.
		context = this;
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.account_security_title);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		accountView = (TextView) findViewById(R.id.tv_user_account);
		changePasswordView = (TextView) findViewById(R.id.tv_update_pass);
		changePhoneView = (TextView) findViewById(R.id.tv_update_number);
		// 显示用户账号
		accountView.setText(PrefsUtil.getString(context, "username"));
		// 设置点击监听
		changePasswordView.setOnClickListener(this);
		changePhoneView.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Each launch uses a fresh Intent with no extras and leaves this screen on the back stack.
		// An unknown id reaches default and does nothing.
		switch (view.getId()) {
		case R.id.tv_update_pass:
			// 修改密码
			Intent intent = new Intent(context, ChangePasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_update_number:
			// 修改手机号
			Intent phoneIntent = new Intent(context, ChangePhoneNumberActivity.class);
			startActivity(phoneIntent);
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}

	}

}
