/*
 * Second step of password recovery or registration: collects an SMS code and a new password for a
 * phone number. The launching intent supplies the mode, the phone and optional register info. When
 * a mode is given, the first SMS request fires automatically. Sending a code posts -9 to a
 * CountdownHandler, which starts a CountdownTask thread. The handler and the thread both share the
 * countdown, sendSmsButton and phoneEditText fields, which are package-private for that reason.
 * Submitting validates the inputs and, in FindPassword mode, sends a reset request whose result
 * goes to ResetPasswordResultCallback.
 */
package com.pelrarix.edoctor_major.general;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ResetPasswordRequest;
import com.pelrarix.edoctor_major.business.api.SendResetCodeRequest;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;

import java.util.ArrayList;

public class DoFindPasswordActivity extends BaseActivity implements View.OnClickListener {

    Button sendSmsButton;
    private ImageButton backButton;
    private EditText codeEditText;
    private EditText passwordEditText;
    private Button submitButton;
    private String[] registerInfo;
    private String action;
    private Context context;
    private Dialog dialog;
    private String phone;
    EditText phoneEditText;
    /**
     * Read and decremented by the CountdownTask thread and reset by CountdownHandler; it also
     * controls how long that thread keeps looping.
     */
    int countdown = 60;

    public Handler countdownHandler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_find_password);
        context = this;
        initViews();
    }

    private void initViews() {
        // The launching intent must carry extras, because getExtras() is dereferenced directly on
        // each of these three lines.
        action = getIntent().getExtras().getString("FindPasswordOrRegister");
        registerInfo = getIntent().getExtras().getStringArray("registerinfo");
        phone = getIntent().getExtras().getString("phone");
        backButton = (ImageButton) findViewById(R.id.btn_back);
        sendSmsButton = (Button) findViewById(R.id.btn_sendSMS);
        codeEditText = (EditText) findViewById(R.id.et_find_pwd_yanzhengma);
        passwordEditText = (EditText) findViewById(R.id.et_find_pwd_set);
        submitButton = (Button) findViewById(R.id.btn_find_pwd_ok);
        phoneEditText = (EditText) findViewById(R.id.et_find_pwd_shouji);
        sendSmsButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // This block runs only when a mode string is given. The phone from the previous screen is
        // shown locked, so the code is requested for exactly that number.
        if (action != null && !action.equals("")) {
            if (action.equals("FindPassword")) {
                ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.title_setpwd));
            } else if (action.equals("Register")) {
                ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.yanzhengma));
                submitButton.setText(R.string.regist_account);
            }
            phoneEditText.setText(phone);
            phoneEditText.setEnabled(false);
            // Listeners were attached above, so this click runs onClick and requests a code as
            // soon as the screen opens.
            sendSmsButton.performClick();
        }
        // Non-empty register info overrides the mode title and hides the password row. The phone
        // field stays editable here unless the mode block above locked it.
        if (registerInfo != null && registerInfo.length != 0) {
            ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.bind));
            phoneEditText.setHint(R.string.registerno);
            findViewById(R.id.ll_pass).setVisibility(View.GONE);
            findViewById(R.id.v_pass).setVisibility(View.GONE);
            passwordEditText.setVisibility(View.GONE);
        }
    }

    private void requestSmsCode(){
        System.out.println(phone);
        // The -9 message is queued and handled only after the current click returns, so its
        // countdown label replaces the sending label set in onClick.
        countdownHandler.sendEmptyMessage(-9);
        // The phone is turned into a three-element signature list, whose elements 0 to 2 are
        // passed in order with the phone.
        ArrayList<String> signature = AppUtil.buildSignature(phone);
        new SendResetCodeRequest().sendResetPassword(phone, signature.get(0),
                signature.get(1), signature.get(2)).setCallback(new SendSmsCallback(this));
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btn_find_pwd_ok) {
            // 修改密码
            if (codeEditText.getText().toString().isEmpty()) {
                ToastUtil.showToast(DoFindPasswordActivity.this, getString(R.string.sms_null_err));
                return;
            }
            if (codeEditText.getText().toString().length() != 6) {
                ToastUtil.showToast(DoFindPasswordActivity.this,getString(R.string.sms_length_err));
                return;
            }
            if (passwordEditText.getText().toString().isEmpty()) {
                ToastUtil.showToast(DoFindPasswordActivity.this, getString(R.string.pwd_null_err));
                return;
            }
            if (passwordEditText.getText().toString().length() < 6) {
                ToastUtil.showToast(DoFindPasswordActivity.this, getString(R.string.pwd_length_err));
                return;
            }
            // The action is dereferenced here, so submitting requires the mode extra to have been
            // present.
            if (action.equals("FindPassword")) {
                resetPassword(passwordEditText.getText().toString(), codeEditText.getText().toString());
            } else if (action.equals("Register")) {
                String password = passwordEditText.getText().toString();
                String verifyCode = codeEditText.getText().toString();
            }
        } else if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_sendSMS) {
            // In bind mode the number comes from the editable field rather than from the intent.
            if (registerInfo != null && registerInfo.length != 0){
              phone =  phoneEditText.getText().toString();
            }
            requestSmsCode();
            // The button stays disabled until a -8 message from the countdown re-enables it.
            sendSmsButton.setText(R.string.sending);
            sendSmsButton.setEnabled(false);
        } else if (v.getId() == R.id.tv_jujue_3) {
            finish();
            dialog.dismiss();
        } else if (v.getId() == R.id.tv_jujue_4) {
            dialog.dismiss();
        }
    }

    private void resetPassword(String newPwd, String yzm) {
        // The loading dialog is shown before the request, so ResetPasswordResultCallback receives
        // the result while it is still up.
        showLoadingDialog(null);
        new ResetPasswordRequest().resetPassword(phone, newPwd, yzm)
                .setCallback(new ResetPasswordResultCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ends the countdown thread at its next tick
        countdown = 0;
    }
}
