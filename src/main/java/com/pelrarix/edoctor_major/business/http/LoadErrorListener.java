/*
 * Forwards a Volley error to FileLoader.onLoadError with the key fixed at construction, so the
 * loader finds the matching in-flight load.
 */
package com.pelrarix.edoctor_major.business.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadErrorListener implements Response.ErrorListener {
    final FileLoader loader;
    final String key;

    LoadErrorListener(FileLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        loader.onLoadError(key, error);
    }
}
