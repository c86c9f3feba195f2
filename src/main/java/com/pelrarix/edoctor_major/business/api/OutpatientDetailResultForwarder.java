/*
 * Success relay for the single-outpatient detail request of an OutpatientApi. It uses the audit
 * listener rather than the query listener, so a detail reply arrives through the same onOutpatient
 * as audit replies.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Outpatient;

/**
 * Relays each Outpatient reply to the owner's auditListener. That field is read only when the
 * reply arrives, so it must be set by then.
 */
class OutpatientDetailResultForwarder implements Listener<Outpatient> {
    final OutpatientApi owner;

    OutpatientDetailResultForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Outpatient res) {
        owner.auditListener.onOutpatient(res);
    }
}
