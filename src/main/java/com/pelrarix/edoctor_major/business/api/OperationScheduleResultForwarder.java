/*
 * Success relay for the paged schedule request of an OperationPresenter, reducing the PageResult
 * to its item list for scheduleListener, which is looked up on the owner when the reply comes.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Schedule;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Passes only result.getData() to owner.scheduleListener. Any other content of the PageResult is
 * dropped.
 */
class OperationScheduleResultForwarder implements Listener<PageResult<Schedule>> {
    final OperationPresenter owner;

    OperationScheduleResultForwarder(OperationPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<Schedule> result) {
        this.owner.scheduleListener.onSuccess(result.getData());
    }
}
