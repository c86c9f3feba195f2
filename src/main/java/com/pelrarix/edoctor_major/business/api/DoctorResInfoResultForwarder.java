/*
 * Handles success for OutpatientApi's queryDoctorResInfo request.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.DoctorResInfo;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Forwards only result.getData() to owner.resInfoListener.onDoctorResInfos. Any other content of
 * the PageResult is dropped.
 */
class DoctorResInfoResultForwarder implements Listener<PageResult<DoctorResInfo>> {
    final OutpatientApi owner;

    DoctorResInfoResultForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<DoctorResInfo> result) {
        // resInfoListener is read on each response and must be non-null then; a null PageResult
        // throws a NullPointerException here.
        this.owner.resInfoListener.onDoctorResInfos(result.getData());
    }
}
