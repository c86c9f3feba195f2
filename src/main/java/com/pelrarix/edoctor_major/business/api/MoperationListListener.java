/*
 * Callback contract for a request that yields a list of Moperation items, or an ApiStatus on
 * failure.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface MoperationListListener extends BaseListener {
    void onSuccess(List<Moperation> operations);

    void onFailure(ApiStatus status);
}
