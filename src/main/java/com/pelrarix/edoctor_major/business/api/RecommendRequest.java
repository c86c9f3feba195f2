/*
 * Posts free-text content to the recommend path. It delivers the parsed Recommend, a server
 * status, or a thrown error to one RecommendView through three handlers, each of which reads this
 * client's view.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.Recommend;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class RecommendRequest extends BaseInitClient {

    /**
     * Set this before calling recommend() so the handlers find it.
     */
    RecommendView view;

    private final String recommendPath = StringUtils.buildUrl("/dapp/account/recommend");

    public RecommendRequest recommend(String content) {
        execute(newRequest(recommendPath, Recommend.class).usePostMethod()
                .putParam("content", content)
                .setSuccessCallback(new RecommendSuccessHandler(this)))
                .setFailureListener(new RecommendFailureHandler(this))
                .setErrorListener(new RecommendErrorHandler(this));
        return this;
    }


    public void setView(RecommendView view) {
        this.view = view;
    }
}
