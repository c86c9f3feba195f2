/*
 * Success relay for the save request: the Moperation from the server reaches
 * operationListener.onSuccess, where a listener cannot tell it apart from a loaded record sent by
 * OperationResultForwarder.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Moperation;

/**
 * Delivers the saved record to operationListener.onSuccess, so operationListener must be set before
 * saveOperation.
 */
class OperationSaveResultForwarder implements Listener<Moperation> {
    final OperationPresenter owner;

    OperationSaveResultForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Moperation moperation) {
        owner.operationListener.onSuccess(moperation);
    }
}
