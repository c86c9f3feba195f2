/*
 * Handles one page of the discussion article list for DiscussActivity. A non-empty page is
 * appended to the activity's shared list, which RefreshListener clears on refresh and pages
 * through on load-more. The list adapter is built and wrapped in a scale-in animation adapter on
 * the first response, and only notified after that. Every path, including server errors and
 * exceptions, dismisses the loading view and finishes both the refresh and load-more indicators
 * with SUCCEED.
 */
package com.pelrarix.edoctor_major.discuss;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ResearchArticleCallback;
import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.widget.ScaleInAnimationAdapter;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

import java.util.List;

/**
 * 文章列表回调
 */
class ArticleListCallback implements ResearchArticleCallback {
    final DiscussActivity activity;

    ArticleListCallback(DiscussActivity discussActivity) {
        activity = discussActivity;
    }

    @Override
    public void onServerError(ApiStatus status) {
        Logger.getInstance().error("initDisarticle", status);
        activity.dismissLoadingDelayed();
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        activity.refreshLayout.finishLoadMore(PullToRefreshLayout.SUCCEED);
    }

    /**
     * 成功获取文章列表
     */
    @Override
    public void onArticles(List<ResearchArticle> articles) {
        Logger.getInstance().info("ResearchArticle", activity.page);
        Logger.getInstance().info("ResearchArticle", articles == null ? "list为空" : articles.size());
        // An empty page shows the empty hint only when no earlier pages are listed.
        if (articles == null || articles.size() == 0) {
            if (activity.articles.isEmpty())
                activity.findViewById(R.id.tv_no_discuss02).setVisibility(View.VISIBLE);
        } else {
            // Appending instead of replacing is what lets load-more pages stack: after two pages
            // of ten items the list holds twenty.
            activity.articles.addAll(articles);
            activity.findViewById(R.id.tv_no_discuss02).setVisibility(View.GONE);
        }
        activity.dismissLoadingDelayed();
        //此处判空
        if (activity.articleAdapter == null) {
            // This path runs only once, while no adapter exists, so the animation wrapper is
            // created and attached a single time.
            activity.initAdapter();
            ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(activity.articleAdapter);
            scaleInAnimationAdapter.setAbsListView(activity.articleList);
            activity.articleList.setAdapter(scaleInAnimationAdapter);
        } else {
            // Later pages rely on the existing adapter being built over activity.articles, so that
            // a notify shows the appended items.
            activity.articleAdapter.notifyDataSetChanged();
        }
        // Both indicators are finished on every response, because this callback cannot tell
        // whether a pull-to-refresh or a load-more started the load.
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        activity.refreshLayout.finishLoadMore(PullToRefreshLayout.SUCCEED);
    }

    /**
     * 异常处理
     */
    @Override
    public void onError(Throwable throwable) {
        Logger.getInstance().logThrowable("initDisarticle", throwable);
        activity.dismissLoadingDelayed();
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        activity.refreshLayout.finishLoadMore(PullToRefreshLayout.SUCCEED);
    }
}
