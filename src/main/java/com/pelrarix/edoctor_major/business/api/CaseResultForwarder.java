/*
 * Handles success for ChemoQueryClient's case-list request.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * The PageResult is raw, so getData() reaches caseListener without a type check.
 */
class CaseResultForwarder implements Listener<PageResult> {
    final ChemoQueryClient owner;

    CaseResultForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult result) {
        // caseListener.onSuccess receives the data list as is; its elements are only cast where
        // the listener uses them.
        this.owner.caseListener.onSuccess(result.getData());
    }
}
