package com.pelrarix.edoctor_major.business.upload;

import com.google.gson.JsonObject;
import com.pelrarix.edoctor_major.business.callback.Listener;

class UploadResultRelay implements Listener<JsonObject> {
    final UploadTask task;

    UploadResultRelay(UploadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(JsonObject jsonObject) {
        // The reply must contain a string "url". The uploader's callback must be set by the time
        // the reply arrives.
        String url = jsonObject.get("url").getAsString();
        this.task.uploader.callback.onUploaded(url);
    }
}
