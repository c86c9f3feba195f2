/*
 * Hands the list from getData() of a limit-based topic query to the owner's callback.onTopics,
 * dropping the PageResult wrapper.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.ResearchTopics;
import com.pelrarix.edoctor_major.business.http.PageResult;

class TopicsLimitResultListener implements Listener<PageResult<ResearchTopics>> {
    final ResearchTopicsRequest owner;

    TopicsLimitResultListener(ResearchTopicsRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<ResearchTopics> res) {
        // The page query delivers through this same method, so the callback cannot tell the two
        // results apart.
        owner.callback.onTopics(res.getData());
    }
}
