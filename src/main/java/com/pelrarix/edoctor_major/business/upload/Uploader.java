/*
 * Entry point for file uploads. uploadFile wraps a path in an UploadTask and adds it to the shared
 * queue. A single static worker thread, started by the first constructor call, runs queued tasks
 * in the background. Results go to the callback set through setCallback, which relays read only
 * when an upload completes, so it should be set before the task runs.
 */
package com.pelrarix.edoctor_major.business.upload;

import com.pelrarix.edoctor_major.business.api.BaseInitClient;
import com.pelrarix.edoctor_major.business.util.StringUtils;

import java.io.File;

public class Uploader extends BaseInitClient {
    UploadCallback callback;
    final String uploadUrl = StringUtils.buildUrl("/dapp/upload");
    private static Thread workThread;

    /**
     * The first Uploader starts the one worker thread, which polls the singleton queue for every
     * Uploader.
     */
    public Uploader() {
        UploadTaskQueue.getInstance();
        // Locking on the class means concurrent constructors start only one worker thread for the
        // process.
        synchronized (Uploader.class) {
            if (workThread == null) {
                UploadWorker worker = new UploadWorker();
                workThread = new Thread(worker);
                workThread.start();
            }
        }
    }

    /**
     * Returns at once without uploading. If a file with the same name was queued before, nothing
     * is uploaded and no callback fires.
     */
    public Uploader uploadFile(String fileName) {
        File file = new File(fileName);
        UploadTask task = new UploadTask(this, file);
        UploadTaskQueue queue = UploadTaskQueue.getInstance();
        queue.enqueue(task);
        return this;
    }

    public void setCallback(UploadCallback uploadCallback) {
        this.callback = uploadCallback;
    }
}
