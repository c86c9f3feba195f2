/*
 * Handles success for NewsPresenter's news list load, alongside the list error and failure
 * forwarders.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.News;
import com.pelrarix.edoctor_major.business.http.PageResult;

/**
 * Passes only the page's data list to newsListListener; the paging fields are not forwarded.
 */
class NewsListResultForwarder implements Listener<PageResult<News>> {
    final NewsPresenter owner;

    NewsListResultForwarder(NewsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(PageResult<News> newsPageResult) {
        // A null PageResult or a null newsListListener throws a NullPointerException here; an
        // empty page arrives as whatever getData returns.
        owner.newsListListener.onNewsList(newsPageResult.getData());
    }
}
