/*
 * Both calls run synchronously from a touch release or autoRefresh, and the layout stays
 * refreshing or loading until the matching finish call.
 */
package com.pelrarix.edoctor_major.general.widget.pullableview;

/**
 * Told by PullToRefreshLayout when the user pulled down far enough to refresh, or up far enough
 * to load more. Each call is answered with finishRefresh / finishLoadMore.
 */
public interface PullRefreshListener {
    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
