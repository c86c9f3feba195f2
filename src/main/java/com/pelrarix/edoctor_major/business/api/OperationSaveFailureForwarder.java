/*
 * Failure relay for the save request of an OperationPresenter. Its target,
 * operationListener.onFailure, is also the one OperationFailureForwarder uses, so save and load
 * failures look alike to the listener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * API status failures from saveOperation reach operationListener.onFailure rather than an onApiError
 * method.
 */
class OperationSaveFailureForwarder implements FailureCallback {
    final OperationPresenter owner;

    OperationSaveFailureForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus apiStatus) {
        owner.operationListener.onFailure(apiStatus);
    }
}
