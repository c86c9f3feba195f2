package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.util.StringUtils;

public class SendResetCodeRequest extends BaseInitClient {
    private final String sendResetCodePath = StringUtils.buildUrl("/dapp/sendResetPasswordCode");
    TextCallback callback;

    /**
     * Passes noncestr, timestamp and signature through unchanged, and this class builds no
     * signature. The caller must supply values that belong together. Failures go to
     * SendResetCodeErrorListener rather than straight to callback.
     */
    public SendResetCodeRequest sendResetPassword(String mobile,
                                                  String noncestr,
                                                  String timestamp,
                                                  String signature) {
        withErrorLogging(newAuthRequest(sendResetCodePath).putParam("mobile", mobile)
                .putParam("noncestr", noncestr)
                .putParam("timestamp", timestamp)
                .putParam("signature", signature)
                .setSuccessCallback(new SendResetCodeResultListener(this))).execute();

        setErrorListener(new SendResetCodeErrorListener(this));
        return this;
    }

    public void setCallback(TextCallback callback) {
        this.callback = callback;
    }
}
