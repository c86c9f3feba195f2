/*
 * Client-level error listener set by LoginRequest.loginWx, which hands a thrown error to the
 * owner's loginView.
 */
package com.pelrarix.edoctor_major.business.api;

class WxLoginErrorHandler implements ErrorCallback {
    final LoginRequest owner;

    WxLoginErrorHandler(LoginRequest request) {
        this.owner = request;
    }

    @Override
    public void onError(Throwable e) {
        this.owner.loginView.onError(e);
    }
}
