/*
 * Process-wide holder of one Volley RequestQueue and one Gson instance, which hands out request
 * builders for typed objects, paged lists, strings, JSON objects and multipart file uploads. init
 * must run before getInstance; later init calls are ignored, so the first context passed wins.
 * Each builder method returns a new builder bound to the shared queue and Gson.
 */
package com.pelrarix.edoctor_major.business.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.business.http.json.GsonObjectRequest;
import com.pelrarix.edoctor_major.business.http.json.JsonRequestBuilder;
import com.pelrarix.edoctor_major.business.http.json.MultipartRequestBuilder;
import com.pelrarix.edoctor_major.business.http.json.PagedRequest;
import com.pelrarix.edoctor_major.business.http.json.StringGsonRequest;
import com.pelrarix.edoctor_major.business.http.request.JsonObjectBuilder;
import com.pelrarix.edoctor_major.business.http.request.PageBuilder;
import com.pelrarix.edoctor_major.business.http.request.RequestBuilder;

/**
 * 网络请求实例类
 */
public class HttpClient {

    private final RequestQueue requestQueue;

    private static HttpClient instance;

    private final Gson gson;
    /**
     * Returned by getContext; the queue was built from this same context.
     */
    private final Context context;

    private HttpClient(Context context){
        this.requestQueue = Volley.newRequestQueue(context);
        this.gson = new Gson();
        this.context = context;
    }

    /**
     * Synchronized on the class, so two threads racing here create only one instance.
     */
    public synchronized static void init(Context context){
        if (HttpClient.instance == null)
            HttpClient.instance = new HttpClient(context);
    }

    /**
     * Throws IllegalAccessError when init has not run, since building the client needs a Context.
     */
    public synchronized static HttpClient getInstance(){
        if (HttpClient.instance == null)
            throw new IllegalAccessError("HttpClient not init");
        else
            return  HttpClient.instance;
    }

    public <T> RequestBuilder<T> objectRequest(String url, Class<T> clazz){
        return new GsonObjectRequest<>(requestQueue, url, gson, clazz);
    }

    public <T> PageBuilder<T> pageRequest(String url, Class<T> clazz){
        return new PagedRequest<>(requestQueue, url, gson, clazz);
    }

    public RequestBuilder<String> stringRequest(String url){
        return new StringGsonRequest(requestQueue, url, gson);
    }

    public RequestBuilder<JsonObject> jsonObjectRequest(String url){
        return new JsonRequestBuilder(requestQueue, url, gson);
    }

    /**
     * Returns the multipart builder typed as JsonObjectBuilder, so callers can attach a file, a
     * file name and headers.
     */
    public JsonObjectBuilder fileRequest(String url){
        return new MultipartRequestBuilder(requestQueue, url, gson);
    }

    public Context getContext(){
        return this.context;
    }

}
