/*
 * Takes each page of chemo patients for ChemoPatientMangeActivity and appends it to the activity's
 * patients list. The same callback serves both refresh and load-more, so every outcome finishes
 * both footers and dismisses the loading indicator. The first successful page creates
 * PatientListAdapter over the patients list and installs it with the activity as item click
 * handler. Later pages only notify the adapter.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ChemoPatientView;
import com.pelrarix.edoctor_major.business.entity.ChemoPatient;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.PageResult;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;

class PatientListCallback implements ChemoPatientView {

    /**
     * Package-visible so PatientListAdapter can reach the activity for string resources.
     */
    final ChemoPatientMangeActivity activity;

    PatientListCallback(ChemoPatientMangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiStatus status) {
        Logger.getInstance().debug("ErrorMessage", status);
        activity.dismissLoadingDelayed();
        activity.refreshLayout.finishLoadMore(PullToRefreshLayout.FAIL);
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
    }

    @Override
    public void onSuccess(PageResult<ChemoPatient> result) {
        activity.refreshLayout.finishLoadMore(PullToRefreshLayout.SUCCEED);
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
        // total is a page count, not a row count. PatientListRefreshCallback compares it with
        // pageIndex + 1 to decide whether another page exists.
        activity.total = result.getPageCount();
        activity.patients.addAll(result.getData());
        // This check runs after appending, so it covers the whole list: an empty later page keeps
        // the empty view hidden when earlier rows exist.
        if (activity.patients.size() == 0) {
            activity.noDataView.setVisibility(View.VISIBLE);
        } else {
            activity.noDataView.setVisibility(View.GONE);
        }
        if (activity.adapter == null) {
            activity.adapter = new PatientListAdapter(this, activity.context,
                    activity.patients, R.layout.lv_chemo_pat_mange_item);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setOnItemClickListener(activity);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.dismissLoadingDelayed();
    }

    @Override
    public void onError(Throwable t) {
        Logger.getInstance().debug("Throwable", t);
        activity.refreshLayout.finishLoadMore(PullToRefreshLayout.FAIL);
        activity.refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
        activity.dismissLoadingDelayed();
    }
}
