/*
 * Receives article lists from the article queries, ApiStatus failures through onServerError, and
 * Throwables through BaseListener's onError.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.http.ApiStatus;

import java.util.List;

public interface ResearchArticleCallback extends BaseListener {
    void onServerError(ApiStatus error);
    void onArticles(List<ResearchArticle> articles);
}
