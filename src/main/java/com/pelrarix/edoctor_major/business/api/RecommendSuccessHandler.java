/*
 * Success callback of RecommendRequest, which passes the parsed Recommend to the owner's view. The
 * view is looked up when the response arrives, not when the handler is made.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Recommend;
import com.pelrarix.edoctor_major.business.callback.Listener;

class RecommendSuccessHandler implements Listener<Recommend> {
    final RecommendRequest owner;

    RecommendSuccessHandler(RecommendRequest request) {
        this.owner = request;
    }

    @Override
    public void onResponse(Recommend recommend) {
        this.owner.view.onSuccess(recommend);
    }
}
