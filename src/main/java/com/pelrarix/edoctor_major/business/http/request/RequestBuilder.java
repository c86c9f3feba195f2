/*
 * Fluent builder for one HTTP request with result type T: callers chain parameters, headers, GET
 * or POST, and success, API-error and exception callbacks, then finish with execute.
 */
package com.pelrarix.edoctor_major.business.http.request;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

public interface RequestBuilder<T>{

    RequestBuilder<T> setSuccessCallback(Listener<T> listener);

    RequestBuilder<T> putParam(final String key, final Object value);

    RequestBuilder<T> putHeader(final String key, final String value);

    RequestBuilder<T> setApiErrorCallback(Listener<ApiStatus> apiErrorCallback);

    RequestBuilder<T> useGetMethod();

    RequestBuilder<T> setErrorCallback(Listener<Throwable> errorListener);

    RequestBuilder<T> usePostMethod();

    void execute();

}
