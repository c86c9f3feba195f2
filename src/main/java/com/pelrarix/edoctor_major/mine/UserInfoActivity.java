/*
 * Shows the doctor's profile as a list and lets the user edit some entries. onCreate wires the
 * views and calls onUpdateUI, which shows a loading dialog and starts a DoctorInfoRequest. When
 * the request succeeds, UserInfoResponseHandler calls showUserInfo to build the adapter and
 * attaches it to the list. Tapping a row opens FeedbackActivity for the experts or introduction
 * row, or a dialog for the saved email address. The back button sets result code 11 before the
 * activity closes.
 */
package com.pelrarix.edoctor_major.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.DoctorInfoRequest;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.business.util.ScreenUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.EmailAutoCompleteTextView;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;

import java.util.Arrays;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * A new instance is created each time the email dialog opens, and it stays null until row 9 is
     * tapped.
     */
    private EmailAutoCompleteTextView emailInput;
    private TextView confirmButton;
    private TextView cancelButton;
    /**
     * Assigned only when row 9 opens the email dialog. The confirm and cancel handlers dismiss
     * this instance.
     */
    private AlertDialog dialog;
    /**
     * Set to this in onCreate. It is used for preferences, toasts and screen size.
     */
    private Context context;
    private ImageButton backButton;
    /**
     * Package-visible so that UserInfoResponseHandler can attach the adapter once loading
     * succeeds.
     */
    ListView userInfoList;
    /**
     * Null until showUserInfo runs after a successful load.
     */
    CommonAdapter<String> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        context = this;
        initViews();
        onUpdateUI();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.userinfo_base));
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        userInfoList = (ListView) findViewById(R.id.lv_userinfo);
        userInfoList.setOnItemClickListener(this);
    }

    @Override
    public void onUpdateUI() {
        showLoadingDialog(getString(R.string.loading));
        DoctorInfoRequest request = new DoctorInfoRequest();
        request.load().setView(new UserInfoResponseHandler(this));
    }

    /**
     * Builds the adapter over the user_info title array and binds each row to the given profile by
     * position. It does not attach the adapter; the caller sets it on userInfoList afterwards.
     */
    void showUserInfo(DoctorInfo userinfo ){
        List<String> dataList  = Arrays.asList(getResources().getStringArray(R.array.user_info));

        adapter = new UserInfoAdapter(UserInfoActivity.this,context, dataList, R.layout.userinfo_item,userinfo);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Result code 11 is set before finishing so that the caller receives it.
                setResult(11);
               finish();
                break;
            case R.id.tv_jujue_3:   //确定
                // Saves the typed address as it is under "toEmail", even when empty.
                // LogoutResponseHandler keeps this key when it clears preferences.
                PrefsUtil.putString(context, "toEmail", emailInput.getText().toString());
                dialog.dismiss();
                break;
            case R.id.tv_jujue_4:   //取消
                // The cancel view exists only in the dialog layout inflated for row 9, so dialog
                // has been assigned whenever this runs.
                dialog.dismiss();
                break;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 6 (experts) and 7 (introduce) open FeedbackActivity, and the "userinfoto"
        // extra selects its mode. Position 9 opens the email dialog.
        switch (position) {
            case 9:
                String toEmail = PrefsUtil.getString(context, "toEmail");
                RelativeLayout layout = (RelativeLayout) LayoutInflater
                        .from(this).inflate(R.layout.sendemaildialog, null);
                emailInput = (EmailAutoCompleteTextView) layout.findViewById(R.id.et_email);
                TextView dialogTitle = (TextView) layout.findViewById(R.id.tv_jujue_1);
                dialogTitle.setText(R.string.mail_title);
                dialog = new AlertDialog.Builder(this).create();
                // A stored address pre-fills the field. A null or empty value leaves it blank.
                if (toEmail != null && toEmail.length() != 0) {
                    emailInput.setText(toEmail);
                }
                dialog.show();
                // The dialog is three quarters of the screen width. On a 1080-pixel screen that is
                // 1080 - 270 = 810.
                dialog.getWindow().getAttributes().width = ScreenUtil.getScreenWidth(context)
                        - ScreenUtil.getScreenWidth(context) / 4;
                // Clearing this flag lets the soft keyboard show for the email field inside the
                // AlertDialog.
                dialog.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setContentView(layout);
                // The buttons are looked up in the inflated layout and routed to this activity's
                // onClick, where their ids are matched.
                confirmButton = (TextView) layout.findViewById(R.id.tv_jujue_3);
                cancelButton = (TextView) layout.findViewById(R.id.tv_jujue_4);
                confirmButton.setOnClickListener(this);
                cancelButton.setOnClickListener(this);
                break;
            case 6:
                // Request codes 4 and 5 are matched in onActivityResult to choose the success
                // toast.
                startActivityForResult(new Intent(this, FeedbackActivity.class).putExtra("userinfoto","shanchang"), 4);
                break;
            case 7:
                startActivityForResult(new Intent(this, FeedbackActivity.class).putExtra("userinfoto","jianjie"), 5);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4 || requestCode == 5) {
            // A null Intent, as when the feedback screen closes without setting result data, shows
            // no toast. resultCode itself is never checked.
            if(data==null) return;
            if(requestCode==4){
            ToastUtil.showToast(context,getString(R.string.shanchang_ok));
            }else{
                ToastUtil.showToast(context,getString(R.string.jianjie_ok));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finishActivity(int requestCode) {
        // Result 11 is set after the child activity is finished. It is the same code the back
        // button uses.
        super.finishActivity(requestCode);
        setResult(11);
    }
}
