/*
 * Relays one upload's outcome to the owning Uploader's callback. On success it reads the
 * response's "url" field and passes it to onUploaded. Thrown errors and API failure statuses both
 * go to onError, and a failure status is wrapped in an Exception that carries its message.
 */
package com.pelrarix.edoctor_major.business.upload;

import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.business.api.ErrorCallback;
import com.pelrarix.edoctor_major.business.api.FailureCallback;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.callback.Listener;

class UploadResultRelay implements Listener<JsonObject>, ErrorCallback, FailureCallback {
    final UploadTask task;

    UploadResultRelay(UploadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(JsonObject jsonObject) {
        // If "url" is absent, get returns null and this line throws a NullPointerException.
        String url = jsonObject.get("url").getAsString();
        this.task.uploader.callback.onUploaded(url);
    }

    @Override
    public void onError(Throwable error) {
        this.task.uploader.callback.onError(error);
    }

    @Override
    public void onFailure(ApiStatus status) {
        this.task.uploader.callback.onError(new Exception(status.getMessage()));
    }
}
