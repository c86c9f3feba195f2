/*
 * Handles success for NewsPresenter's news detail load.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.News;

/**
 * Delivers the single news item from the detail load to newsDetailListener.
 */
class NewsDetailResultForwarder implements Listener<News> {
    final NewsPresenter owner;

    NewsDetailResultForwarder(NewsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(News news) {
        // The News object is passed whole; a null response reaches onNews as null, and the
        // listener is read on each call.
        owner.newsDetailListener.onNews(news);
    }
}
