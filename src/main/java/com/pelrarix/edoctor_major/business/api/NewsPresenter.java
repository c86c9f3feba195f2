/*
 * Loads a short news list and single news items, and routes the results to listeners held on the
 * presenter. Each call builds a request, runs it with execute, and attaches success, failure and
 * error forwarders that are constructed with this presenter. The setters should assign the
 * listeners before loading, and each load returns this for chaining.
 */
package com.pelrarix.edoctor_major.business.api;

import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.News;
import com.pelrarix.edoctor_major.business.http.PageResult;
import com.pelrarix.edoctor_major.business.http.request.RequestBuilder;
import com.pelrarix.edoctor_major.business.util.StringUtils;

public class NewsPresenter extends BaseInitClient {
    private final String detailUrl = StringUtils.buildUrl("/dapp/news/get");
    private final String listUrl = StringUtils.buildUrl("/dapp/news/query");
    NewsListListener newsListListener;
    NewsDetailListener newsDetailListener;

    public NewsPresenter loadNewsList() {
        Listener<PageResult<News>> listener = new NewsListResultForwarder(this);
        // The list call is fixed to page 0 with size 4, and callers cannot ask for other pages or
        // sizes.
        RequestBuilder<PageResult<News>> request = newAuthPost(listUrl, News.class).putParam("page", 0).putParam("size", 4);
        execute(request.setSuccessCallback(listener)).setFailureListener(new NewsListFailureForwarder(this)).setErrorListener(new NewsListErrorForwarder(this));
        return this;
    }

    public NewsPresenter loadNewsDetail(String id) {
        Listener<News> listener = new NewsDetailResultForwarder(this);
        // Unlike the list call, the detail uses newRequest with GET and sends only id.
        RequestBuilder<News> request = newRequest(detailUrl, News.class).useGetMethod().putParam("id", id).setSuccessCallback(listener);
        execute(request).setFailureListener(new NewsDetailFailureForwarder(this)).setErrorListener(new NewsDetailErrorForwarder(this));
        return this;
    }

    public void setNewsListListener(NewsListListener newsListListener) {
        this.newsListListener = newsListListener;
    }

    public void setNewsDetailListener(NewsDetailListener newsDetailListener) {
        this.newsDetailListener = newsDetailListener;
    }
}
