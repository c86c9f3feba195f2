/*
 * Sends authorised POST requests for research articles to one shared query path, either by page
 * and limit or by sId, and hands each reply to listener objects that hold this request. These
 * listeners reach the callback through this object, so the callback set with setCallback is the
 * one they can use.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class ResearchArticleQueryRequest extends BaseInitClient {
    /**
     * Built once per instance from the relative path by StringUtils.buildUrl; both query methods
     * post to it.
     */
    private final String articleQueryPath = StringUtils.buildUrl("/doctor/disarticle/query");
    /**
     * Package-private with no getter; it stays null until setCallback is called.
     */
    ResearchArticleCallback callback;

    /**
     * Sends page and limit through the paged request's own page and limit, which it writes into
     * the body (set as plain params they would be overwritten).
     */
    public ResearchArticleQueryRequest queryArticles(int page, int limit) {
        execute(newAuthPost(articleQueryPath, ResearchArticle.class).setPage(page)
                .setLimit(limit)
                .setSuccessCallback(new ArticleQueryResultListener(this)))
                .setFailureListener(new ArticleQueryServerErrorListener(this))
                .setErrorListener(new ArticleQueryErrorListener(this));

        return this;
    }

    /**
     * Uses the same path as queryArticles, but sends a JSON body holding only sId. Both queries
     * end in onArticles, so the callback cannot tell concurrent replies apart.
     */
    public ResearchArticleQueryRequest queryArticlesBySid(String sId) {
        // No page or limit is set, so the body carries sId alone.
        execute(newAuthPost(articleQueryPath, ResearchArticle.class).putParam("sId", sId)
                .setSuccessCallback(new ArticleSidResultListener(this)))
                .setFailureListener(new ArticleSidServerErrorListener(this))
                .setErrorListener(new ArticleSidErrorListener(this));

        return this;
    }

    /**
     * No null check: passing null clears the callback.
     */
    public void setCallback(ResearchArticleCallback callback) {
        this.callback = callback;
    }
}
