/*
 * Receives a list of outpatients, or an ApiStatus failure through onServerError; onError is
 * inherited from BaseListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface OutpatientListView extends BaseListener {
    void onServerError(ApiStatus error);
    void onOutpatients(List<Outpatient> outpatients);
}
