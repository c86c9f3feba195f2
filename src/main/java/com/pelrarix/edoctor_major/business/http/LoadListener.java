package com.pelrarix.edoctor_major.business.http;

import com.android.volley.Response;

/**
 * file listener. These are passed in when requesting a file
 * and called when the request completes.
 */
public interface LoadListener extends Response.ErrorListener {
    /**
     * Called when the file has been loaded.
     * @param response The returned LoadResult wrapper
     * @param isImmediate True if the data came straight from the cache, false otherwise.
     */
    public void onResponse(LoadResult response, boolean isImmediate);
}
