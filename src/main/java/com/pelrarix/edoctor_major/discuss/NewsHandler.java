/*
 * Stores the news object carried by a message as the activity's current news item, and then
 * dismisses the loading view.
 */
package com.pelrarix.edoctor_major.discuss;

import android.os.Handler;
import android.os.Message;

import com.pelrarix.edoctor_major.business.entity.News;

/**
 * 新闻详情处理器
 */
class NewsHandler extends Handler {
    final CaseTextDetailsActivity activity;

    NewsHandler(CaseTextDetailsActivity caseTextDetailsActivity) {
        activity = caseTextDetailsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.news = (News) msg.obj;
        activity.dismissLoadingDelayed();
    }
}
