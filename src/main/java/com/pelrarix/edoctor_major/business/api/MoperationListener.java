/*
 * Callback contract for a request that yields one Moperation, or an ApiStatus on failure.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface MoperationListener extends BaseListener {
    void onSuccess(Moperation moperation);

    void onFailure(ApiStatus status);
}
