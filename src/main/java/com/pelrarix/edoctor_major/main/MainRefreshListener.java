/*
 * Connects the pull-to-refresh layout to the home screen: pulling down reloads news and pending
 * counts, and NewsCallback ends the refresh animation; pulling up is answered at once with no more
 * data.
 */
package com.pelrarix.edoctor_major.main;

import com.pelrarix.edoctor_major.general.widget.pullableview.PullRefreshListener;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

class MainRefreshListener implements PullRefreshListener {
    final MainActivity activity;

    MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.loadNews();
        activity.loadWaitCount();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.finishLoadMore(PullToRefreshLayout.NO_MORE);
    }
}
