/*
 * Forwards a Throwable from the scan-listener query to the owner's callback.onError, which is read
 * when the error fires.
 */
package com.pelrarix.edoctor_major.business.api;

class ScanListenerErrorListener implements ErrorCallback {
    final ScanListenerRequest owner;

    ScanListenerErrorListener(ScanListenerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        owner.callback.onError(error);
    }
}
