/*
 * Success callback of ResearchArticleRequest.loadArticle, which passes the parsed ResearchArticle
 * to the owner's view. The view is read when the response arrives, so a view swapped in meanwhile
 * gets the article.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.callback.Listener;

class ResearchArticleSuccessHandler implements Listener<ResearchArticle> {
    final ResearchArticleRequest owner;

    ResearchArticleSuccessHandler(ResearchArticleRequest request) {
        this.owner = request;
    }

    @Override
    public void onResponse(ResearchArticle article) {
        this.owner.view.onSuccess(article);
    }
}
