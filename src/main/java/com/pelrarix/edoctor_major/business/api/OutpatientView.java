/*
 * Receives a single Outpatient, or an ApiStatus failure through onServerError, with onError from
 * BaseListener.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface OutpatientView extends BaseListener {

    void onServerError(ApiStatus error);

    void onOutpatient(Outpatient outpatient);
}
