/*
 * A process-wide FIFO of pending upload tasks, reached through a lazily created singleton. enqueue
 * drops duplicates by file name. Keys are recorded but never removed, so once a name has been
 * queued, later tasks with that name are not queued for the life of the process. The worker thread
 * drains the queue with poll.
 */
package com.pelrarix.edoctor_major.business.upload;

import com.pelrarix.edoctor_major.business.api.BaseInitClient;
import com.pelrarix.edoctor_major.business.util.Logger;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class UploadTaskQueue extends BaseInitClient {
    private static UploadTaskQueue instance = null;
    private LinkedList<UploadTask> tasks;
    private Set<String> submittedKeys;

    private UploadTaskQueue() {
        this.tasks = new LinkedList();
        this.submittedKeys = new HashSet();
    }

    /**
     * Synchronized so concurrent first calls create only one queue.
     */
    public static synchronized UploadTaskQueue getInstance() {
        if (instance == null) {
            instance = new UploadTaskQueue();
        }

        return instance;
    }

    public void enqueue(UploadTask task) {
        synchronized (this.tasks) {
            // submitIfNew returns true for a repeat, so only a first-seen name is appended. This
            // takes the submittedKeys lock while the tasks lock is held.
            if (!this.submitIfNew(task.getFileName())) {
                this.tasks.addLast(task);
            }
        }
    }

    /**
     * Records the key and returns whether it had already been recorded before.
     */
    public boolean submitIfNew(String key) {
        boolean submitted = false;
        synchronized (this.submittedKeys) {
            if (this.submittedKeys.contains(key)) {
                submitted = true;
            } else {
                Logger.getInstance().info("上传管理器增加上传任务", key);
                this.submittedKeys.add(key);
            }

            return submitted;
        }
    }

    /**
     * Returns null on an empty queue instead of blocking, so the caller must handle null and wait
     * itself.
     */
    public UploadTask poll() {
        synchronized (this.tasks) {
            UploadTask task = null;
            if (this.tasks.size() > 0) {
                Logger.getInstance().info("上传管理器增加上传任务", "取出任务");
                task = this.tasks.removeFirst();
            }

            return task;
        }
    }
}
