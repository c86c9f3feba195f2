/*
 * Receives doctor resource info as a list, or an ApiStatus through onServerError; Throwable
 * reporting comes from BaseListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.DoctorResInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface DoctorResInfoView extends BaseListener {

    void onServerError(ApiStatus error);

    void onDoctorResInfos(List<DoctorResInfo> doctorResInfos);
}
