/*
 * Hands a successful Sid article query's list from getData() to the owner's callback.onArticles,
 * the same method the plain article query uses.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.http.PageResult;

class ArticleSidResultListener implements Listener<PageResult<ResearchArticle>> {
    final ResearchArticleQueryRequest owner;

    ArticleSidResultListener(ResearchArticleQueryRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<ResearchArticle> res) {
        // A callback shared by both queries gets the same method for either result and cannot tell
        // them apart from the call alone.
        owner.callback.onArticles(res.getData());
    }
}
