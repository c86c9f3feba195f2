/*
 * Builder for paged requests delivering a PageResult of T, adding page number, page size and a
 * raw-response switch; overrides return PageBuilder so chained calls keep these methods.
 */
package com.pelrarix.edoctor_major.business.http.request;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.PageResult;

public interface PageBuilder<T> extends RequestBuilder<PageResult<T>> {

    PageBuilder<T> usePostMethod();

    PageBuilder<T> setPage(int page);

    PageBuilder<T> putParam(String key, Object value);

    PageBuilder<T> putHeader(String key, String value);

    PageBuilder<T> setSuccessCallback(Listener<PageResult<T>> listener);

    PageBuilder<T> enableRawResponse();

    PageBuilder<T> setLimit(int size);

    PageBuilder<T> useGetMethod();

}
