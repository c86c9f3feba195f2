/*
 * Receives a news-detail result for CaseTextDetailsActivity and renders it in the web view. It
 * then posts the news object to the activity's news handler, which stores it and dismisses the
 * loading view. The error paths log the problem and dismiss the loading view.
 */
package com.pelrarix.edoctor_major.discuss;

import android.os.Message;

import com.pelrarix.edoctor_major.business.api.NewsDetailListener;
import com.pelrarix.edoctor_major.business.entity.News;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

/**
 * 新闻回调
 */
class NewsCallback implements NewsDetailListener {
    final CaseTextDetailsActivity activity;

    NewsCallback(CaseTextDetailsActivity caseTextDetailsActivity) {
        activity = caseTextDetailsActivity;
    }

    /**
     * 服务器错误回调
     */
    @Override
    public void onApiError(ApiStatus apiStatus) {
        Logger.getInstance().info("ErrorMessage", apiStatus);
        activity.dismissLoadingDelayed();
    }

    /**
     * 回调成功返回
     */
    @Override
    public void onNews(News news) {

        Message msg = Message.obtain();
        msg.obj = news;
        activity.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Type "link" treats the content as a URL and loads it with JavaScript enabled. Type
        // "text" renders the content as HTML with no base URL. Any other type loads nothing, but
        // the message is still posted below.
        if (news.getType().equals("link")) {
            activity.webView.getSettings().setJavaScriptEnabled(true);
            activity.webView.loadUrl(news.getContent());
        } else if (news.getType().equals("text")) {
            activity.webView.loadDataWithBaseURL(null, news.getContent(), "text/html", "UTF-8", null);
        }

        activity.newsHandler.sendMessage(msg);
    }

    /**
     * 回调异常处理
     */
    @Override
    public void onError(Throwable t) {
        Logger.getInstance().info("Throwable", t);
        activity.dismissLoadingDelayed();
    }
}
