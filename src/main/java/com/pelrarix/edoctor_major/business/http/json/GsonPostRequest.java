package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * A JsonObjectRequest whose getHeaders() returns the stored headers and whose getBody() serializes body with the
 * owner's gson as UTF-8.
 */
class GsonPostRequest extends JsonObjectRequest {

    final GsonObjectRequest owner;
    final Map headers;
    final Map body;

    GsonPostRequest(
        GsonObjectRequest owner,
        int method,
        String url,
        String requestBody,
        Response.Listener listener,
        Response.ErrorListener errorListener,
        Map headers,
        Map body
    ) {
        // requestBody goes only to super. getBody() below ignores it and builds the bytes from body.
        super(method, url, requestBody, listener, errorListener);
        this.owner = owner;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public byte[] getBody() {
        return owner.gson.toJson(body).getBytes(Charset.forName("UTF-8"));
    }
}
