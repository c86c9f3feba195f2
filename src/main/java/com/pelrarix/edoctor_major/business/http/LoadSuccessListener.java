/*
 * Forwards downloaded bytes to FileLoader.onLoadSuccess with the key fixed at construction, so the
 * loader matches them to their in-flight load.
 */
package com.pelrarix.edoctor_major.business.http;

import com.android.volley.Response;

class LoadSuccessListener implements Response.Listener<byte[]> {
    final FileLoader loader;
    final String key;

    LoadSuccessListener(FileLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    @Override
    public void onResponse(byte[] response) {
        loader.onLoadSuccess(key, response);
    }

}
