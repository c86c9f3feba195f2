/*
 * Connects OperationDayFragment's pull-to-refresh layout to data loading: pulling down reloads the
 * list, and pulling up is always answered with no more items.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.general.widget.pullableview.PullRefreshListener;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

class DayRefreshListener implements PullRefreshListener {

    final OperationDayFragment fragment;

    DayRefreshListener(OperationDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        fragment.loadOperations(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The list has no paging, so a load-more request is closed at once with NO_MORE.
        pullToRefreshLayout.finishLoadMore(PullToRefreshLayout.NO_MORE);
    }

}
