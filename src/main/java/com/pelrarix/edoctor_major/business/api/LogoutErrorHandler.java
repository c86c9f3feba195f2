/*
 * Hands each Throwable unchanged to the view field of its LogoutRequest, which is read when the
 * error arrives and so must be non-null.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Thrown logout errors go to the view set by setView.
 */
class LogoutErrorHandler implements ErrorCallback {
    final LogoutRequest owner;

    LogoutErrorHandler(LogoutRequest request) {
        this.owner = request;
    }

    @Override
    public void onError(Throwable e) {
        this.owner.view.onError(e);
    }
}
