/*
 * Error relay for the ptime list request of an OperationPresenter; because option lists share
 * optionListListener, its onError cannot show which list failed.
 */
package com.pelrarix.edoctor_major.business.api;

/**
 * Routes a request error to owner.optionListListener, the same target as DiagnosisListErrorForwarder.
 */
class PtimeListErrorForwarder implements ErrorCallback {
    final OperationPresenter owner;

    PtimeListErrorForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        this.owner.optionListListener.onError(error);
    }
}
