package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ChemoProgramme;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Listener for updateUserCase. onError(ApiStatus) receives failed statuses from
 * ProgrammeFailureForwarder.
 */
public interface ProgrammeListener extends BaseListener{
    void onSuccess(ChemoProgramme programme);
    void onError(ApiStatus result);
}
