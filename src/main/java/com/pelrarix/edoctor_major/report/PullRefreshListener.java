/*
 * Drives paging of PatientCounselingActivity's report list. A pull-down clears the list and
 * reloads page 0; a pull-up loads the next page until pageCount is reached.
 */
package com.pelrarix.edoctor_major.report;

import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

class PullRefreshListener implements com.pelrarix.edoctor_major.general.widget.pullableview.PullRefreshListener {

    final PatientCounselingActivity activity;

    PullRefreshListener(PatientCounselingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.reports.clear();
        activity.currentPage = 0;
        activity.loadReports();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // currentPage is zero-based. With pageCount 3, pages 0 to 2 exist, so load more proceeds
        // only while currentPage is 0 or 1.
        if (activity.pageCount > activity.currentPage + 1) {
            activity.currentPage++;
            activity.loadReports();
        } else {
            pullToRefreshLayout.finishLoadMore(PullToRefreshLayout.NO_MORE);
        }
    }
}
