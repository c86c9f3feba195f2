/*
 * Receives the news request result and updates the home screen. Every result first ends the
 * pull-to-refresh animation: FAIL on either error path, SUCCEED otherwise. An empty list shows the
 * no-news view; a non-empty one replaces the activity's newsList, rebuilds the adapter, wraps it
 * in a scale-in animation adapter and binds item clicks again.
 */
package com.pelrarix.edoctor_major.main;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.NewsListListener;
import com.pelrarix.edoctor_major.business.entity.News;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.widget.ScaleInAnimationAdapter;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

import java.util.List;

class NewsCallback implements NewsListListener {
    final MainActivity activity;

    NewsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiStatus apiStatus) {
        Logger.getInstance().info("ErrorMessage", apiStatus);
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
    }

    @Override
    public void onNewsList(List<News> newses) {
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        // On an empty list, newsList and the list view's adapter are left as they were.
        if (newses.size() == 0) {
            activity.findViewById(R.id.tv_nozixun).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.tv_nozixun).setVisibility(View.GONE);
            // Must be set before createNewsAdapter, which reads newsList, and before any click,
            // which indexes into it.
            activity.newsList = newses;
            activity.createNewsAdapter();
            ScaleInAnimationAdapter adapter = new ScaleInAnimationAdapter(activity.newsAdapter);
            adapter.setAbsListView(activity.newsListView);
            activity.newsListView.setAdapter(adapter);
            activity.newsListView.setOnItemClickListener(
                    new NewsItemClickListener(this));
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().info("Throwable", e);
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
    }
}
