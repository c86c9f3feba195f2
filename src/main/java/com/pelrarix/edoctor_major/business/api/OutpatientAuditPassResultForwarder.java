/*
 * Success relay for the audit-pass request of an OutpatientApi. Because auditListener also gets
 * audit-refuse and detail replies, a listener receiving onOutpatient cannot tell which request
 * produced it.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Outpatient;

/**
 * Passes the outpatient returned by auditPass unchanged to owner.auditListener.onOutpatient.
 */
class OutpatientAuditPassResultForwarder implements Listener<Outpatient> {
    final OutpatientApi owner;

    OutpatientAuditPassResultForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Outpatient outpatient) {
        this.owner.auditListener.onOutpatient(outpatient);
    }
}
