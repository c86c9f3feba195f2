/*
 * Handles success for ChemoQueryClient's case-detail request.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.HospitalCase;

/**
 * Hands the single parsed HospitalCase to caseDetailListener.onSuccess. There is no paging here.
 */
class CaseDetailResultForwarder implements Listener<HospitalCase> {
    final ChemoQueryClient owner;

    CaseDetailResultForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HospitalCase result) {
        // A null result is passed on as null; caseDetailListener is read when the response arrives
        // and must be non-null then.
        this.owner.caseDetailListener.onSuccess(result);
    }
}
