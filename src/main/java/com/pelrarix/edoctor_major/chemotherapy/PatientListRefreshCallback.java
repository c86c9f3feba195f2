/*
 * Drives paging for ChemoPatientMangeActivity's pull-to-refresh list by resetting or advancing
 * pageIndex before each loadPatients call.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.general.widget.pullableview.PullRefreshListener;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

class PatientListRefreshCallback implements PullRefreshListener {

    private final ChemoPatientMangeActivity activity;

    PatientListRefreshCallback(ChemoPatientMangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout l) {
        // The list is cleared first because PatientListCallback appends each page to it.
        activity.patients.clear();
        activity.pageIndex = 0;
        activity.loadPatients();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout l) {
        // pageIndex is 0-based. With total 3 and pageIndex 1, 3 > 2, so page 2 loads. At pageIndex
        // 2 the footer shows NO_MORE.
        if (activity.total > activity.pageIndex + 1) {
            activity.pageIndex++;
            activity.loadPatients();
        } else {
            l.finishLoadMore(PullToRefreshLayout.NO_MORE);
        }
    }
}
