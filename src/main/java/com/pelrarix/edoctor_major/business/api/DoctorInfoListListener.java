/*
 * Callback with two outcomes: an ApiStatus on an API error, or the list of DoctorInfo entries.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface DoctorInfoListListener extends BaseListener {
    void onApiError(ApiStatus status);

    void onDoctorInfoList(List<DoctorInfo> doctorInfoList);
}
