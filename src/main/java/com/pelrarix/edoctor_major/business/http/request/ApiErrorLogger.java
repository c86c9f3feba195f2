/*
 * Listener of ApiStatus that only writes each status to the debug log and takes no other action.
 */
package com.pelrarix.edoctor_major.business.http.request;

import com.orhanobut.logger.Logger;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

final class ApiErrorLogger implements Listener<ApiStatus>{

    @Override
    public void onResponse(ApiStatus status) {
        // Logs the status in its toString form, e.g. {code="0",message="ok"}.
        Logger.d("Response error is %s", status.toString());
    }
}
