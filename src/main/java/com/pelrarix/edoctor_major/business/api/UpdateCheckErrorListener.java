/*
 * Error relay for an UpdateCheckRequest; it keeps thrown errors apart from server statuses, which
 * UpdateCheckServerErrorListener sends to onResult instead.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Thrown errors from the update check go to onError on the same callback that receives the
 * results.
 */
class UpdateCheckErrorListener implements ErrorCallback {
    final UpdateCheckRequest owner;

    UpdateCheckErrorListener(UpdateCheckRequest checkRequest) {
        this.owner = checkRequest;
    }

    @Override
    public void onError(Throwable throwable) {
        owner.callback.onError(throwable);
    }
}
