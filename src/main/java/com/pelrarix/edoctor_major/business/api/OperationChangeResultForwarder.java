/*
 * Handles success for OperationPresenter's operation change request; it passes the parsed
 * Moperation whole, with no unwrapping.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Moperation;

/**
 * Delivers the Moperation to owner.operationListener.onSuccess. The field is read on each response, so
 * a null listener then throws.
 */
class OperationChangeResultForwarder implements Listener<Moperation> {
    final OperationPresenter owner;

    OperationChangeResultForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Moperation moperation) {
        // A null Moperation reaches onSuccess as null; only the listener itself must be non-null.
        this.owner.operationListener.onSuccess(moperation);
    }
}
