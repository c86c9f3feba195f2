/*
 * A Volley request that sends a prebuilt multipart byte array as its body, with a content type
 * naming the boundary used inside those bytes and a Content-Length taken from the array's size.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

class MultipartRequest extends JsonObjectRequest {

    final MultipartRequestBuilder outerBuilder;
    final byte[] body;
    final Map headers;
    final String boundary;

    MultipartRequest(MultipartRequestBuilder outerBuilder, int method, String url, String requestBody, Response.Listener listener, Response.ErrorListener errorListener, byte[] body, Map headers, String boundary) {
        // The empty request string is never sent, because getBody returns the prebuilt bytes
        // instead.
        super(method, url, requestBody, listener, errorListener);
        this.outerBuilder = outerBuilder;
        this.body = body;
        this.headers = headers;
        this.boundary = boundary;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Writes into the builder's own header map; repeated calls overwrite the same key. A
        // 1200-byte body sends Content-Length 1200.
        headers.put("Content-Length", String.valueOf(body.length));
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // Must match the boundary written into body, or the server cannot split the parts;
        // createRequest builds both from one string.
        return String.format("multipart/form-data; boundary=%s", boundary);
    }
}
