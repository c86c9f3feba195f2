/*
 * Receives a single HospitalCase on success, or the server's ApiStatus when the request fails.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.HospitalCase;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface HospitalCaseView extends BaseListener {

    void onSuccess(HospitalCase hospitaCase);
    void onError( ApiStatus apiStatus);
}
