/*
 * Sends a password reset with mobile, new password and verification code as an authenticated
 * request, wrapped for error logging, and relays the string result to callback.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.util.StringUtils;

public class ResetPasswordRequest extends BaseInitClient {
    private final String resetPasswordPath = StringUtils.buildUrl("/dapp/resetPassword");
    ResetPasswordCallback callback;

    public ResetPasswordRequest resetPassword(String mobile, String password, String code) {
        withErrorLogging(newAuthRequest(resetPasswordPath).putParam("mobile", mobile)
                .putParam("password", password)
                .putParam("code", code)
                .setSuccessCallback(new ResetPasswordResultListener(this))).execute();

        // The error listener is set on this client after execute, not chained onto the request as
        // the success listener is.
        setErrorListener(new ResetPasswordErrorListener(this));
        return this;
    }

    public void setCallback(ResetPasswordCallback callback) {
        this.callback = callback;
    }
}
