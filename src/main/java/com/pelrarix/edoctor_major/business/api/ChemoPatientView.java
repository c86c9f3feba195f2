/*
 * Callback contract for a paged query: it receives a PageResult of ChemoPatient on success, or the
 * server's ApiStatus when the call fails.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ChemoPatient;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.PageResult;

public interface ChemoPatientView extends BaseListener {

    void onSuccess(PageResult<ChemoPatient> patientList);
    void onError(ApiStatus apiStatus);
}
