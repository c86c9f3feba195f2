/*
 * Sign-in screen. It fills the username from saved preferences and validates input before sending
 * a LoginRequest, whose outcome goes to LoginResultCallback. The login button and EnterKeyListener
 * on the password field both go through login(), which is package-private for that reason. The
 * forgot-password link opens FindPasswordActivity in FindPassword mode. The wxApi link either
 * starts an authorization request or, when that app is missing, opens a web page.
 */
package com.pelrarix.edoctor_major.general;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrarix.edoctor_major.AppApplication;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.LoginRequest;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.pelrarix.edoctor_major.business.util.NetworkUtils;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.business.util.StringUtils;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.ClearEditText;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    private Button loginButton;
    private ClearEditText nameEditText;
    private ClearEditText passwordEditText;
    private String username;
    private String password;
    private TextView forgotPasswordView;
    private TextView registerView;
    private TextView weixinView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Both branches set up the same layout; when no network is available the only difference
        // is the extra toast.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showToastRes(context, R.string.network_error);
            setContentView(R.layout.login);
            initViews();
        } else {
            setContentView(R.layout.login);
            initViews();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes this activity directly.
        LoginActivity.this.finish();
    }

    private void initViews() {
        nameEditText = (ClearEditText) findViewById(R.id.etName);
        passwordEditText = (ClearEditText) findViewById(R.id.etPass);
        loginButton = (Button) findViewById(R.id.btnLogin);
        weixinView = (TextView) findViewById(R.id.login_weixin);
        forgotPasswordView = (TextView) findViewById(R.id.tvFindPassword1);
        registerView = (TextView) findViewById(R.id.login_register);

        weixinView.setOnClickListener(this);
        registerView.setOnClickListener(this);

        // The last stored username, if any, is prefilled so the user usually only types a
        // password.
        username = PrefsUtil.getString(context, "username");
        if (!StringUtils.isEmpty(username)) {
            nameEditText.setText(username);
        }
        nameEditText.setOnTextUpdate(new LoginTextListener(this));
        passwordEditText.setOnTextUpdate(new LoginTextListener(this));
        // The Enter key on the password field submits through the same login() path as the button.
        passwordEditText.setOnKeyListener(new EnterKeyListener(this));
        loginButton.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLogin) {
            login();
        } else if (v.getId() == R.id.tvFindPassword1) {
            Bundle bunble = new Bundle();
            bunble.putString("FindPasswordOrRegister", "FindPassword");
            // The mode extra tells FindPasswordActivity which title to show, and it is later
            // forwarded to DoFindPasswordActivity.
            Intent intent = new Intent(context, FindPasswordActivity.class);
            intent.putExtras(bunble);
            startActivity(intent);
        } else if (v.getId() == R.id.login_register) {
            Bundle bunble = new Bundle();
            bunble.putString("FindPasswordOrRegister", "Register");
        } else if (v.getId() == R.id.login_weixin) {
            // If the app is not installed, the user gets a toast and an ACTION_VIEW intent to a
            // web page instead of an authorization request.
            if (!AppApplication.wxApi.isWXAppInstalled()) {
                ToastUtil.showToastRes(LoginActivity.this, R.string.no_wx);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://weixin.qq.com");
                intent.setData(content_url);
                startActivity(intent);
            } else {
                loginWithWeixin();
            }
        }
    }

    /**
     * 登录
     */
    final void login() {
        // The network is checked first, and a pending loading dialog is dismissed, so no request
        // is sent offline.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            dismissLoadingDelayed();
            ToastUtil.showToastRes(context, R.string.network_error);
            return;
        }
        username = nameEditText.getText().toString();
        password = passwordEditText.getText().toString();
        // Validation order is username, then password, then length; only the first failure is
        // reported, and focus moves to the offending field.
        if (StringUtils.isEmpty(username)) {
            ToastUtil.showToastRes(context, R.string.input_username);
            nameEditText.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(password)) {
            passwordEditText.requestFocus();
            ToastUtil.showToastRes(context, R.string.input_password);
            return;
        }
        if (password.length() < 6) {
            passwordEditText.requestFocus();
            // The caret is put at the end of the short password so the user can keep typing.
            passwordEditText.setSelection(passwordEditText.length());
            ToastUtil.showToastRes(context, R.string.error_password_length);
            return;
        }
        // The dialog stays up until the login result reaches LoginResultCallback.
        showLoadingDialog(getString(R.string.loging));
        new LoginRequest().login(username, password).setLoginView(new LoginResultCallback(this));
    }

    /**
     * 微信登录
     */
    private void loginWithWeixin() {
        String acc_token = PrefsUtil.getString(context, "access_token");
        String openid = PrefsUtil.getString(context, "openid");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Each request carries a freshly generated state value along with the user-info scope,
        // sent through the app-wide wxApi client.
        req.state = AppUtil.randomString();
        AppApplication.wxApi.sendReq(req);
    }
}
