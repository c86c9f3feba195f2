/*
 * Callback contract for a doctor-list query: a list of DoctorInfo on success, otherwise the
 * server's ApiStatus.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface DoctorListView extends BaseListener {

    void onSuccess(List<DoctorInfo> doctorInfo);
    void onError( ApiStatus apiStatus);
}
