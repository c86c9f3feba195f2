/*
 * Handles success for ChemoQueryClient's history request.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.getUserCase;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Only the page items go on. The other fields of the PageResult are dropped before historyListener
 * sees them.
 */
class HistoryResultForwarder implements Listener<PageResult<getUserCase>> {
    final ChemoQueryClient owner;

    HistoryResultForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<getUserCase> result) {
        // historyListener is read at response time; a null PageResult or a null listener throws a
        // NullPointerException here.
        this.owner.historyListener.onSuccess(result.getData());
    }
}
