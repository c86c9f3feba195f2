/*
 * Delivers a batch of finished file loads: for each PendingLoad collected in the loader, every
 * waiting LoadResult with a listener gets the shared data and onResponse, or the request's error.
 */
package com.pelrarix.edoctor_major.business.http;

class DeliverRunnable implements Runnable {
    final FileLoader loader;

    DeliverRunnable(FileLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        for (PendingLoad request : loader.completed.values()) {

            // Call listeners for every file load
            for (LoadResult container : request.listeners) {
                if (container.listener != null) {
                    if (request.getError() == null) {
                        container.data = request.data;
                        container.listener.onResponse(container, false);
                    } else {
                        container.listener.onErrorResponse(request.getError());
                    }
                }
            }
        }
        loader.completed.clear();
        // Nulling this lets the loader's next finished request post a new delivery.
        loader.pendingDelivery = null;
    }
}
