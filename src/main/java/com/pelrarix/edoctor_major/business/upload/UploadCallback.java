/*
 * Receives the URL of an uploaded file; errors come through the inherited method.
 */
package com.pelrarix.edoctor_major.business.upload;

import com.pelrarix.edoctor_major.business.api.BaseListener;

public interface UploadCallback extends BaseListener {
    void onUploaded(String url);
}
