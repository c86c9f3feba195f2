/*
 * Handles success for OutpatientApi's queryFutureOutpatients request.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Used by queryFutureOutpatients. Forwards only result.getData() to
 * owner.queryListener.onOutpatients, which the paged query shares.
 */
class FutureOutpatientsResultForwarder implements Listener<PageResult<Outpatient>> {
    final OutpatientApi owner;

    FutureOutpatientsResultForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<Outpatient> result) {
        // queryListener is read at response time, so the listener set most recently on the owner
        // receives the list; a null PageResult throws here.
        this.owner.queryListener.onOutpatients(result.getData());
    }
}
