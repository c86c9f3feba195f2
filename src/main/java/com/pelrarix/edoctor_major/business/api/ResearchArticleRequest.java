/*
 * Loads one ResearchArticle by id with a GET. It routes success, server status and thrown error to
 * a ResearchArticleView through three handlers that read this client's view field.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class ResearchArticleRequest extends BaseInitClient {
    private final String articlePath = StringUtils.buildUrl("/doctor/disarticle/get");
    /**
     * Set this before calling loadArticle so the handlers find it when the reply arrives.
     */
    ResearchArticleView view;

    private final String praisePath = StringUtils.buildUrl("/doctor/disarticle/praise");

    public ResearchArticleRequest loadArticle(String id){
        execute(newRequest(articlePath, ResearchArticle.class).useGetMethod()
                .putParam("id", id)
                .setSuccessCallback(new ResearchArticleSuccessHandler(this)))
                .setFailureListener(new ResearchArticleFailureHandler(this))
                .setErrorListener(new ResearchArticleErrorHandler(this));
        return this;
    }

    public void setView(ResearchArticleView view) {
        this.view = view;
    }
}
