/*
 * Receives assigned-doctor results: onAssignDoctors gets the list, onServerError gets an
 * ApiStatus, and onError comes from BaseListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.AssignDoctor;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface AssignDoctorView extends BaseListener {

    void onServerError(ApiStatus error);

    void onAssignDoctors(List<AssignDoctor> doctors);
}
