/*
 * Handles success for ChemoQueryClient's bind-doctor request, alongside the error and failure
 * forwarders that share doctorListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Only the page items go on. The other fields of the PageResult are dropped before doctorListener
 * sees them.
 */
class BindDoctorResultForwarder implements Listener<PageResult<DoctorInfo>> {
    final ChemoQueryClient owner;

    BindDoctorResultForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<DoctorInfo> result) {
        // doctorListener is read at response time; a null listener or a null PageResult throws a
        // NullPointerException here.
        this.owner.doctorListener.onSuccess(result.getData());
    }
}
