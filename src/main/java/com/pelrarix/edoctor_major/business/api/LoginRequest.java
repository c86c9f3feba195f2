/*
 * Runs two logins, mobile with username and password and WeChat by unionid, plus a fetch of the
 * WeChat user profile. Each login posts to the app server. On success a background task stores the
 * user and then signals the Handler created here, which calls loginView.onTokenRefreshed on the
 * Handler's thread. Server statuses and thrown errors go to loginView, and the profile result goes
 * to wxUserInfoView.
 */
package com.pelrarix.edoctor_major.business.api;

import android.os.Handler;

import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.http.HttpClient;
import com.pelrarix.edoctor_major.business.util.StringUtils;

import java.net.URLEncoder;

public class LoginRequest extends BaseInitClient {

    LoginView loginView;
    /**
     * Created in the constructor with no Looper given, so it is bound to the constructing thread's
     * Looper. Build this client on a thread that has one, such as the main thread.
     */
    Handler handler;
    WxUserInfoView wxUserInfoView;

    private final String loginPath = StringUtils.buildUrl("/dapp/login");

    private final String loginWxPath = StringUtils.buildUrl("/dapp/loginWx");

    /**
     * buildUserInfoUrl replaces the placeholders ACCESS_TOKEN, OPENID and LANG.
     */
    public final String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID&lang=LANG";

    public final String refreshTokenUrl = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=APPID&grant_type=refresh_token&refresh_token=REFRESH_TOKEN";

    public final String authCheckUrl = "https://api.weixin.qq.com/sns/auth?access_token=ACCESS_TOKEN&openid=OPENID";

    public LoginRequest() {
        this.handler = new LoginHandler(this);
    }

    // 登录
    public LoginRequest login(String username, String password) {
        withErrorLogging(addCommonHeaders(newRequest(loginPath, UserInfo.class)).usePostMethod()
                .putParam("username", username)
                .putParam("password", password)
                .setApiErrorCallback(new LoginFailureHandler(this))
                .setSuccessCallback(new LoginSuccessHandler(this, password, username))).execute();
        // Thrown errors reach loginView through this client-level listener, not through a listener
        // on the request.
        this.setErrorListener(new LoginErrorHandler(this));
        return this;
    }

    public LoginRequest loginWx(String unionid) {
        withErrorLogging(addCommonHeaders(newRequest(loginWxPath, UserInfo.class)).usePostMethod()
                .putParam("unionid", unionid)
                .setApiErrorCallback(new WxLoginFailureHandler(this))
                .setSuccessCallback(new WxLoginSuccessHandler(this))).execute();
        this.setErrorListener(new WxLoginErrorHandler(this));
        return this;
    }

    public LoginRequest fetchWxUserInfo(String openId, String token) {
        // The argument order differs: this method takes openId then token, while buildUserInfoUrl
        // takes token then openId.
        String url = buildUserInfoUrl(token, openId);

        withErrorLogging(HttpClient.getInstance().jsonObjectRequest(url).useGetMethod()
                .setSuccessCallback(new WxUserInfoSuccessHandler(this)))
                .execute();
        this.setErrorListener(new WxUserInfoErrorHandler(this));
        return this;
    }

    public String buildUserInfoUrl(String token, String openId) {
        // Each value is URL-encoded before substitution; for example, token "a b" becomes "a+b".
        // The language is fixed to zh_CN.
        return userInfoUrl.replace("ACCESS_TOKEN", this.encode(token))
                .replace("OPENID", this.encode(openId))
                .replace("LANG", this.encode("zh_CN"));
    }

    public String encode(String s) {
        try {
            // On an encoding exception the stack trace is printed and the input is returned
            // unencoded.
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    public void setWxUserInfoView(WxUserInfoView view) {
        this.wxUserInfoView = view;
    }

    public void setLoginView(LoginView loginView) {
        this.loginView = loginView;
    }
}
