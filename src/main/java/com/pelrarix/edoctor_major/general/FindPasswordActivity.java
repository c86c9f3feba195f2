/*
 * First step of password recovery or registration: takes a phone number, asks for confirmation in
 * a custom dialog, then hands off to DoFindPasswordActivity. The mode extra read from the
 * launching intent sets the title. The same intent is forwarded with the phone added, so the next
 * screen sees the same mode. The dialog's confirm and cancel views use this activity as their
 * click listener, so onClick handles both the next button and the dialog.
 */
package com.pelrarix.edoctor_major.general;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.pelrarix.edoctor_major.business.util.ScreenUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.ClearEditText;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditText phoneEditText;
    private Button nextButton;
    private ImageButton backButton;
    private String action;
    private Dialog dialog;
    private TextView messageText;
    private TextView confirmView;
    private TextView cancelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password);
        initViews();
    }

    private void initViews() {

        // The extras must be present; a missing or empty mode string leaves the layout's default
        // title.
        action = getIntent().getExtras().getString("FindPasswordOrRegister");
        if (action != null && !action.equals("")) {
            if (action.equals("FindPassword")) {
                ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.find_password));
            } else if (action.equals("Register")) {
                ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.find_password_input_no));
            }
        }
        backButton = (ImageButton) findViewById(R.id.btn_back);
        phoneEditText = (ClearEditText) findViewById(R.id.et_find_pwd_no);
        // FindPasswordTextListener has an empty callback, so typing triggers nothing.
        phoneEditText.setOnTextUpdate(new FindPasswordTextListener(this));
        nextButton = (Button) findViewById(R.id.btn_find_pwd);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(new BackClickListener(this));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_find_pwd) {
            if (phoneEditText.getText().toString().isEmpty()) {
                ToastUtil.showToastRes(FindPasswordActivity.this, R.string.find_password_input_no);
            } else {
                // The dialog appears only when AppUtil.checkPhoneNumber accepts the trimmed-free
                // raw text.
                if (AppUtil.checkPhoneNumber(FindPasswordActivity.this, phoneEditText.getText().toString())) {
                    final String phone = phoneEditText.getText().toString();
                    RelativeLayout layout = (RelativeLayout) LayoutInflater.from(FindPasswordActivity.this).inflate(R.layout.sendsmsdialog, null);
                    messageText = ((TextView) layout.findViewById(R.id.et_jujue_2));
                    messageText.setText(String.format(getString(R.string.send_toast), phone));
                    dialog = new AlertDialog.Builder(FindPasswordActivity.this).create();
                    // show() comes before the window edits below, so the dialog's window exists
                    // when its attributes are changed and its content is replaced.
                    dialog.show();
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    // The dialog width is three quarters of the screen: a 1080-pixel-wide screen
                    // gives 1080 - 270 = 810.
                    params.width = ScreenUtil.getScreenWidth(FindPasswordActivity.this)
                            - ScreenUtil.getScreenWidth(FindPasswordActivity.this) / 4;
                    params.dimAmount = 0.3f;
                    dialog.getWindow().setAttributes(params);
                    // Clearing this flag lets the dialog window interact with the soft keyboard.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    dialog.getWindow().setContentView(layout);
                    confirmView = (TextView) layout.findViewById(R.id.tv_jujue_3);
                    cancelView = (TextView) layout.findViewById(R.id.tv_jujue_4);
                    confirmView.setOnClickListener(this);
                    cancelView.setOnClickListener(this);
                }
            }
        }else if(v.getId() == R.id.tv_jujue_3){
            // The intent that started this activity is reused, so its mode extra travels along
            // with the new phone extra.
            Intent intent = getIntent();
            Bundle bun = new Bundle();
            // The phone is read again from the field when the user confirms.
            bun.putString("phone",phoneEditText.getText().toString());
            intent.putExtras(bun);
            intent.setClass(FindPasswordActivity.this, DoFindPasswordActivity.class);
            startActivity(intent);
            // This screen is finished, so pressing back on the next screen skips it.
            finish();
            dialog.dismiss();
        }else if(v.getId() == R.id.tv_jujue_4){
            dialog.dismiss();
        }
    }
}
