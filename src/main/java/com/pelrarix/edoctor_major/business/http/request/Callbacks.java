/*
 * Shared ready-made listener instances, one each for ApiStatus, Throwable and Void values, created
 * once and reusable across requests.
 */
package com.pelrarix.edoctor_major.business.http.request;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public class Callbacks {

    public static final Listener<ApiStatus> logApiError = new ApiErrorLogger();
    public static final Listener<Throwable> logError = new ErrorLogger();
    public static final Listener<Void> logEnd = new EndLogger();
}
