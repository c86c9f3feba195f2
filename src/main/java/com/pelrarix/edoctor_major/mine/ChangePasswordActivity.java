/*
 * Collects the old password and the new one typed twice, checks them locally, then sends the
 * change to the server. On submit, onClick reads the three fields and validateInputs stops at the
 * first rule that fails, showing a toast. Only a full pass reaches submitPasswordChange, which
 * shows a loading dialog and hands the request result to a PasswordChangeCallback built with this
 * activity.
 */
package com.pelrarix.edoctor_major.mine;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.UpdatePasswordRequest;
import com.pelrarix.edoctor_major.business.util.StringUtils;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

/**
 * 
 * @Title: ChangePasswordActivity.java
 * @Description: 修改密码Activity
 */
public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private TextView findPasswordView;
	private Button submitButton;
	/**
	 * Holds the new password read on the latest submit. It is package-visible and is set even when
	 * validation then fails.
	 */
	String newPassword;
	Context context;
	RelativeLayout errorTipLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		// context must be set before initViews and before any toast in validateInputs uses
		// it.
		context = this;
		initViews();
		onUpdateUI();
	}

	/**
	 * Runs once from onCreate after the views exist; its body is empty, so nothing on screen
	 * changes here.
	 */
	@Override
	public void onUpdateUI() {

	}

	private void initViews() {
		// 获取控件

		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getString(R.string.change_password));
		backButton = (ImageButton) findViewById(R.id.btn_back);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		oldPasswordEdit = (EditText) findViewById(R.id.etOldPassword);
		newPasswordEdit = (EditText) findViewById(R.id.etNewPassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.etNewPasswordAgain);
		errorTipLayout = (RelativeLayout) findViewById(R.id.layoutErrorPassTip);
		findPasswordView = (TextView) findViewById(R.id.tvFindPassword);
		// setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
		// switched back on in the next line.
		findPasswordView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		findPasswordView.getPaint().setAntiAlias(true);// 抗锯齿

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		findPasswordView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_back) {
			finish();
		} else if (view.getId() == R.id.btnSubmit) {
			// 获取用户输入
			String oldPassword = oldPasswordEdit.getText().toString();
			newPassword = newPasswordEdit.getText().toString();
			String confirmPassword = confirmPasswordEdit.getText().toString();
			// 验证有效性
			if (validateInputs(oldPassword, newPassword, confirmPassword)) {
				// 提交密码并更新状态
				submitPasswordChange(oldPassword, newPassword);
			}
		} else if (view.getId() == R.id.tvFindPassword) {
		}
	}

	/**
	 * 验证输入信息的合法性
	 */
	private boolean validateInputs(String oldPassword, String newPassword,
			String confirmPassword) {

		// Rules are checked in this order, and the first failure wins: old empty, old under 6
		// characters, new empty, new under 6, confirm empty, confirm differs from new, new equal
		// to old. For example, old "abc123", new "abc12" and confirm "xyz" stops at the new-length
		// rule and never reaches the mismatch rule.
		if (StringUtils.isEmpty(oldPassword)) {
			ToastUtil.showToastRes(context, R.string.input_old_passowrd);
			oldPasswordEdit.requestFocus();

		} else if (oldPassword.length() < 6) {
			ToastUtil.showToastRes(context, R.string.error_password_length);
			// On a length error the cursor is moved to the end of the text so typing continues
			// where it left off.
			oldPasswordEdit.setSelection(oldPasswordEdit.length());
			oldPasswordEdit.requestFocus();

		} else if (StringUtils.isEmpty(newPassword)) {
			ToastUtil.showToastRes(context, R.string.input_new_password);
			newPasswordEdit.requestFocus();

		} else if (newPassword.length() < 6) {
			ToastUtil.showToastRes(context, R.string.error_password_length);
			newPasswordEdit.requestFocus();
			newPasswordEdit.setSelection(newPasswordEdit.length());

		} else if (StringUtils.isEmpty(confirmPassword)) {
			ToastUtil.showToast(context,
					getString(R.string.input_new_password_again));
			confirmPasswordEdit.requestFocus();

		} else if (!newPassword.equals(confirmPassword)) {
			ToastUtil.showToast(context, getString(R.string.error_password_again));
			confirmPasswordEdit.requestFocus();
			confirmPasswordEdit.setSelection(confirmPasswordEdit.length());
		} else if(oldPassword.equals(newPassword)){
			ToastUtil.showToast(context, getString(R.string.oldpass_newpass_no));
			
		}else {
			// This is the only path that returns true; every failing branch falls through to the
			// false below.
			return true;
		}

		return false;
	}

	/**
	 * 提交密码变更信息并更新进度状态
	 */
	private void submitPasswordChange(String oldPassword, String newPassword) {
		// 显示进度消息
		showLoadingDialog(null);
		// 提交网络请求，并处理结果
		UpdatePasswordRequest request = new UpdatePasswordRequest();
		// The request is handed its callback without blocking, and the loading dialog shown above
		// is not closed in this method.
		request.updatePassword(oldPassword, newPassword).setCallback(
				new PasswordChangeCallback(this));
	}

}
