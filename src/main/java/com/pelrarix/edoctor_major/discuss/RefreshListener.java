/*
 * Drives paging of the discussion list from pull gestures. Refresh clears the shared article list,
 * resets page to 1, reloads articles and passes true to loadTopics.
 */
package com.pelrarix.edoctor_major.discuss;

import com.pelrarix.edoctor_major.general.widget.pullableview.PullRefreshListener;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

/**
 * 刷新监听
 */
class RefreshListener implements PullRefreshListener {
    final DiscussActivity activity;

    RefreshListener(DiscussActivity discussActivity) {
        activity = discussActivity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Clearing before the reload keeps the fresh first page from being appended after stale
        // items.
        activity.articles.clear();
        activity.page = 1;
        activity.loadArticles();
        activity.loadTopics(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The next page's results are added to the same list.
        activity.page++;
        activity.loadArticles();
    }
}
