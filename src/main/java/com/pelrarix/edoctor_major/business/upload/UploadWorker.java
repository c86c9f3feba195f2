/*
 * Polls the shared UploadTaskQueue and hands each task to a fixed pool of nine threads, so up to
 * nine uploads run at once while polling continues. When the queue is empty, it sleeps
 * pollIntervalMs, 1000 ms, before polling again.
 */
package com.pelrarix.edoctor_major.business.upload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadWorker implements Runnable {
    private final int maxThreads = 9;
    private final int pollIntervalMs = 1000;
    private boolean stopped = false;
    private UploadTaskQueue queue = UploadTaskQueue.getInstance();
    private ExecutorService pool = Executors.newFixedThreadPool(maxThreads);

    public UploadWorker() {
    }

    @Override
    public void run() {
        while (!this.stopped) {
            UploadTask task = this.queue.poll();
            if (task != null) {
                this.pool.execute(task);
            } else {
                try {
                    Thread.sleep(pollIntervalMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (this.stopped) {
            // shutdown lets queued and running uploads finish but accepts no new tasks.
            this.pool.shutdown();
        }

    }
}
