/*
 * Success relay for the audit-refuse request of an OutpatientApi. It reads owner.auditListener on
 * each reply, so replacing that field between a request and its reply sends the outpatient to the
 * new listener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Outpatient;

/**
 * Passes the outpatient returned by auditRefuse unchanged to owner.auditListener.onOutpatient, the
 * same target as auditPass.
 */
class OutpatientAuditRefuseResultForwarder implements Listener<Outpatient> {
    final OutpatientApi owner;

    OutpatientAuditRefuseResultForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Outpatient outpatient) {
        this.owner.auditListener.onOutpatient(outpatient);
    }
}
