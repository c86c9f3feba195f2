/*
 * Forwards a Throwable from queryWaitCount to the owner's callback.onError, which is read when the
 * error fires.
 */
package com.pelrarix.edoctor_major.business.api;

class WaitCountErrorListener implements ErrorCallback {
    final WaitCountRequest owner;

    WaitCountErrorListener(WaitCountRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        owner.callback.onError(error);
    }
}
