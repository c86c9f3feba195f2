/*
 * Routes any Throwable reported through ErrorCallback to the owning LoginRequest's wxUserInfoView,
 * reading that field at the moment of the error.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Set wxUserInfoView before fetching, or an error here throws.
 */
class WxUserInfoErrorHandler implements ErrorCallback {
    final LoginRequest owner;

    WxUserInfoErrorHandler(LoginRequest request) {
        this.owner = request;
    }

    @Override
    public void onError(Throwable e) {
        this.owner.wxUserInfoView.onError(e);
    }
}
