/*
 * Receives the outcome of DoctorInfoRequest.load: the DoctorInfo on success, or the server's
 * ApiStatus on failure.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public  interface DoctorInfoView extends BaseListener {

    void onSuccess(DoctorInfo doctor);

    void onError(ApiStatus status);
}
