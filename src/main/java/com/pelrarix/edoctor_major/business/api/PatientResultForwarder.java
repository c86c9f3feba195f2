/*
 * Success relay for the paged patient query of a ChemoQueryClient.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.ChemoPatient;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Passes the whole PageResult on, unlike the doctor, history and case forwarders, which pass
 * getData().
 */
class PatientResultForwarder implements Listener<PageResult<ChemoPatient>> {
    final ChemoQueryClient owner;

    PatientResultForwarder(ChemoQueryClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<ChemoPatient> result) {
        // Because the PageResult is passed whole, the listener can read paging fields as well as
        // the item list from it.
        this.owner.patientListener.onSuccess(result);
    }
}
