package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.util.StringUtils;

public class SendResetCodeRequest extends BaseInitClient {
    private final String sendResetCodePath = StringUtils.toUrl("/dapp/sendResetPasswordCode");
    TextCallback callback;

    /**
     * Passes noncestr, timestamp and signature through unchanged, and this class builds no
     * signature. The caller must supply values that belong together. Failures go to
     * ConfigErrorRelay rather than straight to callback.
     */
    public SendResetCodeRequest sendResetPassword(String mobile,
                                                  String noncestr,
                                                  String timestamp,
                                                  String signature) {
        prepare(newAuthRequest(sendResetCodePath).param("mobile", (Object) mobile)
                .param("noncestr", (Object) noncestr)
                .param("timestamp", (Object) timestamp)
                .param("signature", (Object) signature)
                .onResult(new SendResetCodeResultListener(this))).execute();

        setErrorListener(new ConfigErrorRelay(this));
        return this;
    }

    public void setCallback(TextCallback callback) {
        this.callback = callback;
    }
}
