/*
 * Receives one getUserCase record on success, or the server's ApiStatus on failure.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.getUserCase;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface UserCaseView extends BaseListener {

    void onSuccess(getUserCase userCase);
    void onError( ApiStatus apiStatus);
}
