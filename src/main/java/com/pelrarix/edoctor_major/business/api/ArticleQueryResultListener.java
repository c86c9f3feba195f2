/*
 * Turns a successful article query's PageResult into the plain list from getData() and hands it to
 * the owning ResearchArticleQueryRequest's callback.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.http.PageResult;

class ArticleQueryResultListener implements Listener<PageResult<ResearchArticle>> {
    final ResearchArticleQueryRequest owner;

    ArticleQueryResultListener(ResearchArticleQueryRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<ResearchArticle> res) {
        // The callback never sees the PageResult wrapper, only its data list.
        owner.callback.onArticles(res.getData());
    }
}
