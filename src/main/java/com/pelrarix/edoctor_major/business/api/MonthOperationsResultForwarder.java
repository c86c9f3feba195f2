/*
 * Handles success for OperationPresenter's month query; it shares queryListener with the month
 * error and failure forwarders.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Passes only result.getData() to owner.queryListener. The PageResult wrapper itself never reaches
 * the listener.
 */
class MonthOperationsResultForwarder implements Listener<PageResult<Moperation>> {
    final OperationPresenter owner;

    MonthOperationsResultForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<Moperation> result) {
        // queryListener is read on each response and must be non-null then; a null PageResult
        // throws a NullPointerException here.
        this.owner.queryListener.onSuccess(result.getData());
    }
}
