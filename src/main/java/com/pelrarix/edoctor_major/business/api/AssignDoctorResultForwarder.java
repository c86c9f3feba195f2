/*
 * Handles success for OutpatientApi's queryAssignDoctor request.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.AssignDoctor;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Forwards only result.getData() to owner.assignListener.onAssignDoctors. A null assignListener at
 * that moment throws.
 */
class AssignDoctorResultForwarder implements Listener<PageResult<AssignDoctor>> {
    final OutpatientApi owner;

    AssignDoctorResultForwarder(OutpatientApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<AssignDoctor> result) {
        // assignListener is read on each response, so whichever listener the owner holds when the
        // reply arrives receives the list; a null PageResult throws here.
        this.owner.assignListener.onAssignDoctors(result.getData());
    }
}
