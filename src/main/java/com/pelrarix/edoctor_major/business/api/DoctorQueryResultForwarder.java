/*
 * Handles success for MopScheduleRequest's doctor query; together with the error and failure
 * forwarders, it reports to doctorQueryView.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Hands the doctor list from a page result to the owner's doctorQueryView; only getData() is
 * passed on, and the paging fields are dropped.
 */
class DoctorQueryResultForwarder implements Listener<PageResult<DoctorInfo>> {
    final MopScheduleRequest owner;

    DoctorQueryResultForwarder(MopScheduleRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<DoctorInfo> doctorInfoPageResult) {
        // There is no null check on the page or the view; doctorQueryView must be set before the
        // reply arrives, and a null PageResult throws here.
        owner.doctorQueryView.onDoctorInfoList(doctorInfoPageResult.getData());
    }
}
