/*
 * Forwards a Throwable from queryTopicsByPage to the owner's callback.onError, the same target as
 * the limit query's errors.
 */
package com.pelrarix.edoctor_major.business.api;

class TopicsPageErrorListener implements ErrorCallback {
    final ResearchTopicsRequest owner;

    TopicsPageErrorListener(ResearchTopicsRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        owner.callback.onError(error);
    }
}
