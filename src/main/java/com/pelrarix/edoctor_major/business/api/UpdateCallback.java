/*
 * Callback for update checks, with the API status and the update details delivered through
 * separate methods.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.UpdateInfo;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface UpdateCallback extends BaseListener {
    void onResult(ApiStatus result);

    void onUpdate(UpdateInfo info);
}
