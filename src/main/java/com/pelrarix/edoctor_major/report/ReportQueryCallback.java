/*
 * Receives the result of a report list query for PatientCounselingActivity. On a server error or
 * any other failure it hides the loading indicator and ends both pull states as FAIL; only a
 * server error also shows a toast with the server message. On success it ends both states as
 * SUCCEED, stores pageCount and appends the page to activity.reports. The list adapter is built on
 * the first non-empty result and wrapped in a ScaleInAnimationAdapter, and later pages only notify
 * it.
 */
package com.pelrarix.edoctor_major.report;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ReportListCallback;
import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.PageResult;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.widget.ScaleInAnimationAdapter;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

class ReportQueryCallback implements ReportListCallback {

    final PatientCounselingActivity activity;

    ReportQueryCallback(PatientCounselingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServerError(ApiStatus status) {
        activity.dismissLoadingDelayed();
        ToastUtil.showToast(activity.context, status.getMessage());
        // Both finish calls run because the callback does not know whether a pull-down refresh or
        // a load-more started the query.
        activity.refreshLayout.finishLoadMore(PullToRefreshLayout.FAIL);
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
    }

    @Override
    public void onReportPage(PageResult<Report> result) {
        Logger.getInstance().debug("QueryReport", "page: " + result.getPage() + "  count:" + result.getCount()
                + "  size:" + result.getSize() + "  pageCount:" + result.getPageCount() + "  data.size:" + result.getData().size());
        activity.refreshLayout.finishLoadMore(PullToRefreshLayout.SUCCEED);
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        activity.dismissLoadingDelayed();
        activity.pageCount = result.getPageCount();
        // The page is appended, not swapped in. PullRefreshListener clears reports before a
        // refresh, so a load-more puts the next page after the existing rows.
        activity.reports.addAll(result.getData());
        // The empty hint depends on the whole accumulated list, not only on this page.
        if (activity.reports.size() == 0) {
            activity.findViewById(R.id.tv_counseling_default).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.tv_counseling_default).setVisibility(View.GONE);
            // A null animationAdapter marks that the list adapter is not set up yet. initAdapter
            // must run first so reportAdapter exists when it is wrapped.
            if (activity.animationAdapter == null) {
                activity.initAdapter();
                activity.animationAdapter = new ScaleInAnimationAdapter(activity.reportAdapter);
                activity.animationAdapter.setAbsListView(activity.listView);
                activity.listView.setAdapter(activity.animationAdapter);
            } else {
                activity.animationAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onError(Throwable t) {
        activity.dismissLoadingDelayed();
        activity.refreshLayout.finishLoadMore(PullToRefreshLayout.FAIL);
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
    }
}
