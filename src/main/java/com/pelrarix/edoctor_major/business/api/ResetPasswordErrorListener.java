/*
 * Forwards a Throwable to ResetPasswordRequest.callback.onError. setErrorListener installs it on
 * the client only after execute has been called.
 */
package com.pelrarix.edoctor_major.business.api;

class ResetPasswordErrorListener implements ErrorCallback {
    final ResetPasswordRequest owner;

    ResetPasswordErrorListener(ResetPasswordRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        owner.callback.onError(error);
    }
}
