package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * API status failures from saveOperation reach saveListener.onFailure rather than an onApiError
 * method.
 */
class OperationSaveApiErrorForwarder implements FailureCallback {
    final OperationPresenter owner;

    OperationSaveApiErrorForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        owner.saveListener.onFailure(apiStatus);
    }
}
