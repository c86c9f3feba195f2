/*
 * Handles errors for queryFutureOutpatients: thrown errors go to queryListener.onError, the same
 * listener the result and failure forwarders of this query use.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.queryListener, read when the error arrives.
 */
class FutureOutpatientsErrorForwarder implements ErrorCallback {
    final OutpatientApi owner;

    FutureOutpatientsErrorForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.queryListener.onError(error);
    }
}
