/*
 * POSTs the current and new password as an authenticated, error-logged request and relays the
 * string result to callback.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.util.StringUtils;

public class UpdatePasswordRequest extends BaseInitClient {
    private final String updatePasswordPath = StringUtils.buildUrl("/dapp/account/updatePassword");
    UpdatePasswordCallback callback;

    /**
     * Neither password is checked here; both are sent as given under the parameters password and
     * newPassword.
     */
    public UpdatePasswordRequest updatePassword(String password, String newPassword) {
        withErrorLogging(newAuthRequest(updatePasswordPath).usePostMethod()
                .putParam("password", password)
                .putParam("newPassword", newPassword)
                .setSuccessCallback(new UpdatePasswordResultListener(this))).execute();

        // The error listener is set on the client after execute, not chained onto the request as
        // the success listener is.
        setErrorListener(new UpdatePasswordErrorListener(this));
        return this;
    }

    public void setCallback(UpdatePasswordCallback callback) {
        this.callback = callback;
    }
}
