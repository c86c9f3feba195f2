package com.pelrarix.edoctor_major.business.http.request;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

/**
 * Each setter returns a builder so calls can be chained, ending with execute, which returns
 * nothing.
 */
public interface RequestBuilder<T>{

    RequestBuilder<T> onSuccess(Listener<T> listener);

    RequestBuilder<T> addParam(final String key, final Object value);

    RequestBuilder<T> addParam(final String key, final String value);

    RequestBuilder<T> onFailure(Listener<ApiStatus> responseListener);

    RequestBuilder<T> ignoreCache();

    RequestBuilder<T> onError(Listener<Throwable> errorListener);

    RequestBuilder<T> cancel();

    void execute();

}
