/*
 * Callback contract for a request that yields a list of AllOperation records, or an ApiStatus on
 * failure.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.AllOperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface AllOperationListListener extends BaseListener {
    void onSuccess(List<AllOperation> operations);

    void onFailure(ApiStatus status);
}
