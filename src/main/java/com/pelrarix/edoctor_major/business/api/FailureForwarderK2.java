package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Maps an auditRefuse failure status onto owner.auditListener.onServerError.
 */
class FailureForwarderK2 implements FailureCallback {
    final OutpatientApi owner;

    FailureForwarderK2(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.owner.auditListener.onServerError(status);
    }
}
