/*
 * Receives the upcoming-review query result and writes it into OutAudQueryFragment. Failures close
 * the loading dialog and end the refresh as failed. A result ends the refresh as succeeded, then
 * either shows the empty text or sorts the list by visit date and binds a new OutpatientAdapter.
 */
package com.pelrarix.edoctor_major.outpatient.fragment;

import android.view.View;

import com.pelrarix.edoctor_major.business.api.OutpatientListView;
import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;
import com.pelrarix.edoctor_major.outpatient.fragment.adapter.OutpatientAdapter;
import com.pelrarix.edoctor_major.outpatient.fragment.adapter.OutpatientDateComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class OutAudDataCallback implements OutpatientListView {

    final OutAudQueryFragment fragment;

    OutAudDataCallback(OutAudQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServerError(ApiStatus status) {

        if (fragment.getActivity() != null)
            ((BaseActivity) fragment.getActivity()).dismissLoadingDelayed();
        fragment.refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
    }


    @Override
    public void onOutpatients(List<Outpatient> outpatients) {
        // The cast needs the API to deliver an ArrayList, or it throws ClassCastException. A cast
        // does not copy, so the sort below reorders the very list passed in.
        fragment.outpatients = (ArrayList<Outpatient>) outpatients;
        fragment.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        if (fragment.getActivity() != null)
            ((BaseActivity) fragment.getActivity()).dismissLoadingDelayed();
        if (outpatients.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView.setVisibility(View.GONE);
        } else {

            fragment.emptyView.setVisibility(View.GONE);
            fragment.listView.setVisibility(View.VISIBLE);
            OutpatientDateComparator comparator = new OutpatientDateComparator();
            // The sort must run before the adapter is built. OutpatientDateComparator puts equal
            // dates side by side, earliest first and unreadable dates last. OutpatientAdapter
            // shows a date title only on the first row of each date.
            if (fragment.outpatients.size() > 1) {
                Collections.sort(fragment.outpatients, comparator);
            }
            fragment.adapter = new OutpatientAdapter(fragment.context, fragment.outpatients);
            fragment.listView.setAdapter(fragment.adapter);

        }
    }

    @Override
    public void onError(Throwable e) {

        if (fragment.getActivity() != null)
            ((BaseActivity) fragment.getActivity()).dismissLoadingDelayed();
        fragment.refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
    }
}
