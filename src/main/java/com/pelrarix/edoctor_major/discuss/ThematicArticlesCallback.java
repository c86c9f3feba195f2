/*
 * Receives the article list for one topic in ThematicDetailsActivity. An empty list shows the
 * tv_queshen hint. A non-empty list replaces the activity's list, builds the adapter, and sets it
 * on the list view through a scale-in animation wrapper. Every outcome, including server errors
 * and exceptions, ends by dismissing the loading view.
 */
package com.pelrarix.edoctor_major.discuss;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ResearchArticleCallback;
import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.widget.ScaleInAnimationAdapter;

import java.util.List;

/**
 * 专题文章回调
 */

class ThematicArticlesCallback implements ResearchArticleCallback {
    final ThematicDetailsActivity activity;

    ThematicArticlesCallback(ThematicDetailsActivity thematicDetailsActivity) {
        activity = thematicDetailsActivity;
    }

    /**
     * 服务器错误回调
     */
    @Override
    public void onServerError(ApiStatus status) {
        Logger.getInstance().error("initDisarticle", status);
        activity.dismissLoadingDelayed();
    }

    /**
     * 成功返回文章列表
     */
    @Override
    public void onArticles(List<ResearchArticle> articles) {
        // An empty result leaves the list view's adapter untouched, and a non-empty one does not
        // hide the hint. A null list would throw here.
        if (articles.size() == 0) {
            activity.findViewById(R.id.tv_queshen).setVisibility(View.VISIBLE);
        } else {
            // The list is replaced, not appended to, so each response shows only its own articles.
            activity.articles = articles;
            activity.initAdapter();
            ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(activity.articleAdapter);
            scaleInAnimationAdapter.setAbsListView(activity.articleList);
            activity.articleList.setAdapter(scaleInAnimationAdapter);

        }
        activity.dismissLoadingDelayed();
    }

    /**
     * 异常处理
     */
    @Override
    public void onError(Throwable throwable) {
        Logger.getInstance().logThrowable("initDisarticle", throwable);
        activity.dismissLoadingDelayed();
    }
}
