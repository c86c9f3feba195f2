/*
 * Success callback of DoctorInfoRequest.load, which passes the parsed DoctorInfo to the owner's
 * view. The view is read at response time, so the view set last is the one called.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.callback.Listener;

class DoctorInfoSuccessHandler implements Listener<DoctorInfo> {
    final DoctorInfoRequest owner;

    DoctorInfoSuccessHandler(DoctorInfoRequest request) {
        this.owner = request;
    }

    @Override
    public void onResponse(DoctorInfo info) {
        this.owner.view.onSuccess(info);
    }
}
