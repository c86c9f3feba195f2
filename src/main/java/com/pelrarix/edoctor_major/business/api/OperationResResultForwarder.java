/*
 * Success relay for the operation-list request of an OperationSchedulePresenter, turning a paged
 * reply into the plain list that the listener takes.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.OperationRes;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Passes only the page's data list to operationListListener, which must be set before the response
 * arrives.
 */
class OperationResResultForwarder implements Listener<PageResult<OperationRes>> {
    final OperationSchedulePresenter owner;

    OperationResResultForwarder(OperationSchedulePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<OperationRes> operationResPageResult) {
        // Only the item list crosses to the listener; the reply's paging fields are never read
        // here.
        owner.operationListListener.onOperationResList(operationResPageResult.getData());
    }
}
