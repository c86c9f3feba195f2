/*
 * Registered with setApiErrorCallback on the mobile login request, it passes the server's
 * ApiStatus straight to the owner's loginView.onError. Nothing is retried here.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

class LoginFailureHandler implements Listener<ApiStatus> {
    final LoginRequest owner;

    LoginFailureHandler(LoginRequest request) {
        this.owner = request;
    }

    @Override
    public void onResponse(ApiStatus status) {
        this.owner.loginView.onError(status);
    }
}
