/*
 * Error relay for a SendResetCodeRequest: it keeps only the request object and hands any
 * Throwable, unchanged, to onError on whatever callback the request holds.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Forwards request errors to the owning SendResetCodeRequest's callback, which is read when the
 * error arrives, not when this relay is built.
 */
class SendResetCodeErrorListener implements ErrorCallback {
    final SendResetCodeRequest owner;

    SendResetCodeErrorListener(SendResetCodeRequest codeRequest) {
        this.owner = codeRequest;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.callback.onError(throwable);
    }
}
