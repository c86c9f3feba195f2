/*
 * Maps ExamineFragment's pull gestures to loading. Pulling down reloads without the dialog, and
 * pulling up ends at once with NO_MORE, since each load fetches the whole list.
 */
package com.pelrarix.edoctor_major.outpatient.fragment;

import com.pelrarix.edoctor_major.general.widget.pullableview.PullRefreshListener;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

class ExamineRefreshListener implements PullRefreshListener {

    final ExamineFragment fragment;

    ExamineRefreshListener(ExamineFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        fragment.loadData(false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        fragment.refreshLayout.finishLoadMore(PullToRefreshLayout.NO_MORE);
    }
}
