/*
 * Single-method callback that is handed an ApiStatus when a request fails.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface FailureCallback {
    void onFailure(ApiStatus status);
}
