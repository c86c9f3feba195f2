package com.pelrarix.edoctor_major.business.upload;

import com.pelrarix.edoctor_major.business.api.ErrorCallback2;

public interface UploadCallback extends ErrorCallback2 {
    void onUploaded(String url);
}
