/*
 * Success relay for the list query of an OutpatientApi, turning each PageResult into the item list
 * that queryListener.onOutpatients takes.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Used by the paged queryOutpatients. Forwards only result.getData(), so other page content never
 * reaches owner.queryListener.
 */
class OutpatientsResultForwarder implements Listener<PageResult<Outpatient>> {
    final OutpatientApi owner;

    OutpatientsResultForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<Outpatient> result) {
        // The listener field is read here, at reply time, so it must already be set when
        // queryOutpatients is answered.
        this.owner.queryListener.onOutpatients(result.getData());
    }
}
