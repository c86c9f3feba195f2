/*
 * Receives the result of the review-list query and writes it straight into ExamineFragment's
 * fields and views. Both failure paths close the loading dialog and end the pull refresh as
 * failed. A result ends the refresh as succeeded, then shows either the empty text or the list
 * with a freshly built adapter.
 */
package com.pelrarix.edoctor_major.outpatient.fragment;

import android.view.View;

import com.pelrarix.edoctor_major.business.api.OutpatientListView;
import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

import java.util.List;

class ExamineDataCallback implements OutpatientListView {

    final ExamineFragment fragment;

    ExamineDataCallback(ExamineFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onServerError(ApiStatus status) {

        if (fragment.activity != null)
            fragment.activity.dismissLoadingDelayed();
        fragment.refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
    }

    @Override
    public void onOutpatients(List<Outpatient> outpatients) {
        // The list is stored before initAdapter runs, because initAdapter builds from this field
        // and onItemClick indexes into it. Clicked positions therefore refer to the same list the
        // rows came from.
        fragment.outpatients = outpatients;
        fragment.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        if (fragment.activity != null)
            fragment.activity.dismissLoadingDelayed();
        if (outpatients.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
        } else {

            fragment.emptyView.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);

            // Every non-empty result gets a new adapter and re-registers the fragment as click
            // listener, rather than updating the old adapter.
            fragment.initAdapter();
            fragment.listView.setAdapter(fragment.adapter);
            fragment.listView.setOnItemClickListener(fragment);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.activity != null)
            fragment.activity.dismissLoadingDelayed();
        fragment.refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
    }
}
