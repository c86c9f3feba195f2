/*
 * Paged variant of GsonObjectRequest. It keeps page, limit and isCount state, writes it into the
 * body before sending, and decodes the reply into a PageResult. parseResult picks either "rs" or
 * the top-level object, depending on rawResponse. buildPage then fills in missing page fields from
 * the request state and decodes each "data" element separately with itemClass.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.PageResult;
import com.pelrarix.edoctor_major.business.http.request.PageBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged list request. Before sending it adds page, limit and isCount to the body, and it decodes
 * each element of "data" as itemClass.
 */
public class PagedRequest<T>
    extends GsonObjectRequest<PageResult<T>>
    implements PageBuilder<T> {
    /**
     * page and limit default to 0 and 15. onBeforeSend writes them into every body, and buildPage
     * falls back to them when the response omits page or size.
     */
    private int page = 0;
    private int limit = 15;
    /**
     * Sent as isCount. Nothing in this class sets it, so it stays false.
     */
    private boolean includeCount = false;
    /**
     * When true, parseResult reads the page fields from the top-level object instead of from "rs".
     */
    private boolean rawResponse = false;
    private final Class<T> itemClass;

    public PagedRequest(com.android.volley.RequestQueue queue, String url, Gson gson, Class<T> responseClass) {
        // Passes false and null so the parent skips its response-class check. Items are decoded
        // with itemClass instead.
        super(queue, url, gson, false, null);
        this.itemClass = responseClass;
    }

    @Override
    public PagedRequest<T> setSuccessCallback(Listener<PageResult<T>> successCallback) {
        super.setSuccessCallback(successCallback);
        return this;
    }

    @Override
    public PagedRequest<T> setApiErrorCallback(Listener<ApiStatus> apiErrorCallback) {
        super.setApiErrorCallback(apiErrorCallback);
        return this;
    }

    /**
     * Assigns the inherited field directly instead of calling the parent setter.
     */
    @Override
    public PagedRequest<T> setErrorCallback(Listener<Throwable> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    @Override
    public PagedRequest<T> enableRawResponse() {
        this.rawResponse = true;
        return this;
    }

    @Override
    public PagedRequest<T> useGetMethod() {
        super.useGetMethod();
        return this;
    }

    @Override
    public PagedRequest<T> usePostMethod() {
        super.usePostMethod();
        return this;
    }

    @Override
    public PagedRequest<T> putHeader(String key, String value) {
        super.putHeader(key, value);
        return this;
    }

    @Override
    public PagedRequest<T> putParam(String key, Object value) {
        super.putParam(key, value);
        return this;
    }

    @Override
    public PagedRequest<T> setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public PagedRequest<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Overwrites any entries already in body under these three keys.
     */
    @Override
    protected void onBeforeSend(Map<String, Object> body) {
        body.put("page", page);
        body.put("limit", limit);
        body.put("isCount", includeCount);
    }

    @Override
    protected void parseResult(JSONObject object) throws JSONException {
        JSONObject objPage;
        if (!rawResponse) {
            objPage = object.getJSONObject("rs");
        } else {
            objPage = object;
        }
        successCallback.onResponse(buildPage(objPage));
    }

    /**
     * Missing fields fall back as follows: page to this.page, size to limit, pageCount to 0, count
     * to -1 and hasNext to false. "data" is required, and a missing "data" or a non-object element
     * throws JSONException. Example: with page 2, limit 15 and a reply holding only a three-item
     * data array, the result has page 2, size 15, count -1, pageCount 0, no next page and 3 items.
     */
    private PageResult<T> buildPage(JSONObject object) throws JSONException {
        Integer page = object.has("page") ? object.getInt("page") :this.page;
        Integer size = object.has("size") ? object.getInt("size") : limit;
        Integer pageCount = object.has("pageCount") ? object.getInt("pageCount") : 0;
        Integer count = object.has("count") ? object.getInt("count") : -1;
        Boolean hasNextPage = object.has("hasNext") ? object.getBoolean("hasNext") : false;
        JSONArray dataJsonArray = object.getJSONArray("data");
        List<T> data = new ArrayList<>(dataJsonArray.length());
        for (int i = 0; i < dataJsonArray.length(); i++) {
            JSONObject dataObj = dataJsonArray.getJSONObject(i);
            // An item that fails to decode is skipped after ApiStatus -999 is reported to
            // apiErrorCallback. So data can be shorter than the array, and success still fires.
            try {
                data.add(gson.fromJson(dataObj.toString(), itemClass));
            } catch (JsonSyntaxException exception) {
                apiErrorCallback.onResponse(new ApiStatus(-999, "json解析错误" + exception.getMessage()));
            }
        }
        return new PageResult<>(page, size, hasNextPage, count, pageCount, data);
    }
}
