/*
 * Stores the article carried by a message as the activity's current article, which the share code
 * reads, and then dismisses the loading view.
 */
package com.pelrarix.edoctor_major.discuss;

import android.os.Handler;
import android.os.Message;

import com.pelrarix.edoctor_major.business.entity.ResearchArticle;

/**
 * 文章详情处理器
 */
class ArticleHandler extends Handler {
    final CaseTextDetailsActivity activity;

    ArticleHandler(CaseTextDetailsActivity caseTextDetailsActivity) {
        activity = caseTextDetailsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a ResearchArticle, or this cast throws.
        activity.article = (ResearchArticle) msg.obj;
        activity.dismissLoadingDelayed();
    }
}
