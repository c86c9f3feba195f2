/*
 * Handles success for the all-operations page request by unwrapping the PageResult for the
 * presenter's listener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.AllOperation;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Hands result.getData() to owner.allOperationListener. A null result throws before the listener is
 * reached.
 */
class AllOperationsResultForwarder implements Listener<PageResult<AllOperation>> {
    final OperationPresenter owner;

    AllOperationsResultForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<AllOperation> result) {
        // The listener field is read on each response, so replacing allOperationListener on the
        // presenter redirects later results too.
        this.owner.allOperationListener.onSuccess(result.getData());
    }
}
