/*
 * Passes request errors on to the owning ChemoQueryClient's historyListener, which must be set
 * first.
 */
package com.pelrarix.edoctor_major.business.api;

class HistoryErrorForwarder implements ErrorCallback {
    final ChemoQueryClient owner;

    HistoryErrorForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.historyListener.onError(error);
    }
}
