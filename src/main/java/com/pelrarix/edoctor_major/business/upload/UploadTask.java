/*
 * A Runnable run on the worker pool that uploads one file. It installs a new relay as the owning
 * Uploader's error and failure listener. It then sends an authenticated file request, with the
 * relay as the success callback.
 */
package com.pelrarix.edoctor_major.business.upload;

import com.pelrarix.edoctor_major.business.util.Logger;

import java.io.File;

class UploadTask implements Runnable {
    final Uploader uploader;
    public File file;

    public UploadTask(Uploader uploader, File file) {
        this.uploader = uploader;
        this.file = file;
    }

    @Override
    public void run() {
        Logger.getInstance().debug("uploadUrl", this.uploader.uploadUrl);
        UploadResultRelay relay = new UploadResultRelay(this);
        // The listeners are set on the shared Uploader, so a later task of the same Uploader
        // replaces this relay. Every relay forwards to the same callback.
        this.uploader.setErrorListener(relay).setFailureListener(relay);
        this.uploader.newAuthFileRequest(this.uploader.uploadUrl).setFile(this.file).setFileName(this.file.getName())
                .setSuccessCallback(relay).execute();
    }

    /**
     * The queue uses this name as its duplicate key, so two paths with the same file name count as
     * one.
     */
    public String getFileName() {
        return this.file.getName();
    }
}
