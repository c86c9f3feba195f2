package com.pelrarix.edoctor_major.business.http.request;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Request builder whose result is a PageResult, with calls for page size, queries and page
 * navigation.
 */
public interface PageBuilder<T> extends RequestBuilder<PageResult<T>> {

    PageBuilder<T> reset();

    PageBuilder<T> isGet(int delayed);

    PageBuilder<T> addQuery(String key, Object value);

    PageBuilder<T> addQueryString(String key, String value);

    PageBuilder<T> onPageResult(Listener<PageResult<T>> listener);

    PageBuilder<T> nextPage();

    PageBuilder<T> setPageSize(int size);

    PageBuilder<T> previousPage();

}
