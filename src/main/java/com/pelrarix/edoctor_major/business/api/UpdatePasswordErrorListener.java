/*
 * Forwards a Throwable to UpdatePasswordRequest.callback.onError. It is installed by
 * setErrorListener after execute has been called.
 */
package com.pelrarix.edoctor_major.business.api;

class UpdatePasswordErrorListener implements ErrorCallback {
    final UpdatePasswordRequest owner;

    UpdatePasswordErrorListener(UpdatePasswordRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        owner.callback.onError(error);
    }
}
