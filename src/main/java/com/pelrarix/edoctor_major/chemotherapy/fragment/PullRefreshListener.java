/*
 * Pulling down clears the fragment's reservations and reloads page 0 with the current status and
 * date. Pulling up loads the next page only while one remains; for example, totalPages 3 and page
 * 1 load page 2, and at page 2 it reports no more.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

/**
 * 下拉刷新、上拉加载回调
 *
 */
class PullRefreshListener implements com.pelrarix.edoctor_major.general.widget.pullableview.PullRefreshListener {
    final AppointmentManagerFragment fragment;

    PullRefreshListener(AppointmentManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        fragment.reservations.clear();
        fragment.page = 0;
        fragment.loadAppointments(fragment.status, fragment.date, true);

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (fragment.totalPages > fragment.page + 1) {
            fragment.page++;
            fragment.loadAppointments(fragment.status, fragment.date, true);
        } else {
            // 已到最后一页
            fragment.refreshLayout.finishLoadMore(PullToRefreshLayout.NO_MORE);
        }

    }
}
