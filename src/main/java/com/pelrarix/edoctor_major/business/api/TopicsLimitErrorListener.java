/*
 * Forwards a Throwable from queryTopicsByLimit to the owner's callback.onError, the same target as
 * the page query's errors.
 */
package com.pelrarix.edoctor_major.business.api;

class TopicsLimitErrorListener implements ErrorCallback {

    final ResearchTopicsRequest owner;

    TopicsLimitErrorListener(ResearchTopicsRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        owner.callback.onError(error);
    }
}
