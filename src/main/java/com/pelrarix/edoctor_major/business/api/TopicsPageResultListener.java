/*
 * Hands the list from getData() of a page-based topic query to the owner's callback.onTopics,
 * dropping the PageResult wrapper.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.ResearchTopics;
import com.pelrarix.edoctor_major.business.http.PageResult;

class TopicsPageResultListener implements Listener<PageResult<ResearchTopics>> {
    final ResearchTopicsRequest owner;

    TopicsPageResultListener(ResearchTopicsRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<ResearchTopics> res) {
        // The method matches the limit query's, so one callback receives both result kinds
        // identically.
        owner.callback.onTopics(res.getData());
    }
}
