/*
 * Callback contract for a list query: a list of getUserCase on success, otherwise the server's
 * ApiStatus.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.getUserCase;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface UserCaseListView  extends  BaseListener{

    void onSuccess(List<getUserCase> patientList);
    void onError(ApiStatus apiStatus);
}
