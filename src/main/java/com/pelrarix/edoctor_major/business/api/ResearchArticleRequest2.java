package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class ResearchArticleRequest2 extends BaseInitClient {
    private final String articleQueryPath = StringUtils.toUrl("/doctor/disarticle/query");
    ResearchArticleCallback callback;

    /**
     * Sends page and limit as form fields converted to strings. For example, page 2 and limit 20
     * become "2" and "20".
     */
    public ResearchArticleRequest2 queryArticles(int page, int limit) {
        enqueue(newAuthPost(articleQueryPath, ResearchArticle.class).asForm()
                .param("page", String.valueOf(page))
                .param("limit", String.valueOf(limit))
                .onResult(new ArticleQueryResultListener(this)))
                .setSuccessListener(new ArticleQueryServerErrorListener(this))
                .setErrorListener(new ArticleQueryErrorListener(this));

        return this;
    }

    /**
     * Uses the same path as queryArticles, but sends a JSON body holding only sId. Both queries
     * end in onArticles, so the callback cannot tell concurrent replies apart.
     */
    public ResearchArticleRequest2 queryArticlesBySid(String sId) {
        enqueue(newAuthPost(articleQueryPath, ResearchArticle.class).asJson()
                .param("sId", (Object) sId)
                .onResult(new ArticleSidResultListener(this)))
                .setSuccessListener(new ArticleSidServerErrorListener(this))
                .setErrorListener(new ArticleSidErrorListener(this));

        return this;
    }

    public void setCallback(ResearchArticleCallback callback) {
        this.callback = callback;
    }
}
