/*
 * Builder for JsonObject requests that also takes a file and a file name; its overrides return
 * JsonObjectBuilder so call chains keep these methods.
 */
package com.pelrarix.edoctor_major.business.http.request;

import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.business.callback.Listener;

import java.io.File;

public interface JsonObjectBuilder extends RequestBuilder<JsonObject> {

    JsonObjectBuilder setSuccessCallback(Listener<JsonObject> listener);

    JsonObjectBuilder setFile(File file);

    JsonObjectBuilder setFileName(String fileName);

    JsonObjectBuilder putHeader(String name, String value);
}
