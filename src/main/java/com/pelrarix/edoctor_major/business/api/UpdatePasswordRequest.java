package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.util.StringUtils;

public class UpdatePasswordRequest extends BaseInitClient {
    private final String updatePasswordPath = StringUtils.toUrl("/dapp/account/updatePassword");
    UpdatePasswordCallback callback;

    /**
     * Sends the current and new password as a POST on an authenticated request. Call setCallback
     * first, because both listeners read callback only when the reply arrives.
     */
    public UpdatePasswordRequest updatePassword(String password, String newPassword) {
        prepare(newAuthRequest(updatePasswordPath).post()
                .param("password", (Object) password)
                .param("newPassword", (Object) newPassword)
                .onResult(new UpdatePasswordResultListener(this))).execute();

        setErrorListener(new UpdatePasswordErrorListener(this));
        return this;
    }

    public void setCallback(UpdatePasswordCallback callback) {
        this.callback = callback;
    }
}
