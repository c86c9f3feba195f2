/*
 * A Volley JSON-object request whose headers are the builder's map and whose body is the params
 * map, serialized by the builder's Gson into UTF-8 JSON text.
 */
package com.pelrarix.edoctor_major.business.http.json;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.nio.charset.Charset;
import java.util.Map;

class JsonBodyRequest extends JsonObjectRequest {

    final JsonRequestBuilder outerBuilder;
    final Map headers;
    final Map body;

    JsonBodyRequest(JsonRequestBuilder outerBuilder,
                    int method,
                    String url,
                    Response.Listener listener,
                    Response.ErrorListener errorListener,
                    Map headers,
                    Map body) {
        super(method, url, listener, errorListener);
        this.outerBuilder = outerBuilder;
        this.headers = headers;
        this.body = body;
    }


    @Override
    public Map<String, String> getHeaders() {
        // Returns the builder's map itself, so every putHeader entry is sent.
        return headers;
    }

    @Override
    public byte[] getBody() {
        // Serialized on each call from what the map holds then; {id=5} gives the bytes of
        // {"id":5}.
        String requestBody = outerBuilder.gson.toJson(body);
        return requestBody.getBytes(Charset.forName("UTF-8"));
    }


}
