/*
 * Registered with setApiErrorCallback on the WeChat login, it passes the server's ApiStatus to the
 * owner's loginView.onError, just as the mobile login's handler does.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

class WxLoginFailureHandler implements Listener<ApiStatus> {
    final LoginRequest owner;

    WxLoginFailureHandler(LoginRequest request) {
        this.owner = request;
    }

    @Override
    public void onResponse(ApiStatus status) {
        this.owner.loginView.onError(status);
    }
}
