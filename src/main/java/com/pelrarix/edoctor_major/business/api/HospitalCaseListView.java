/*
 * Callback contract for a list query of HospitalCase records: the list on success, otherwise the
 * server's ApiStatus.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.HospitalCase;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface HospitalCaseListView extends BaseListener {

    void onSuccess(List<HospitalCase> patientList);
    void onError(ApiStatus apiStatus);
}
