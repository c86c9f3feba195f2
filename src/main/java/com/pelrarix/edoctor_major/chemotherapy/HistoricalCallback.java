/*
 * Receives the result of a user-case list request for the history screen. On success it binds the
 * cases to an expandable list, expands every group and blocks group clicks so they stay open. An
 * empty list also shows a "no history" toast, but an empty adapter is still set. All three
 * outcomes end by dismissing the loading indicator.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.UserCaseListView;
import com.pelrarix.edoctor_major.business.entity.getUserCase;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.chemotherapy.adapter.HistoricalAdapter;

import java.util.List;

class HistoricalCallback implements UserCaseListView {
    final HistoricalProjectActivity activity;

    HistoricalCallback(HistoricalProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiStatus errorMessage) {
        Logger.getInstance().debug("ErrorMessage", errorMessage);
        activity.dismissLoadingDelayed();
    }

    @Override
    public void onSuccess(List<getUserCase> list) {
        if (list.size() == 0) {
            ToastUtil.showToast(activity.context, activity.getString(R.string.no_historical));
        }
        activity.historyList.setAdapter(new HistoricalAdapter(activity.context, list));

        //这里是将ExpandableListView的二级目录默认展开
        for (int i = 0; i < list.size(); i++) {
            // Runs after setAdapter, because the group positions come from the adapter just set.
            activity.historyList.expandGroup(i);
        }
        // Installed after expanding, so taps cannot collapse the groups that were just opened.
        activity.historyList.setOnGroupClickListener(new GroupClickBlocker(this));
        activity.dismissLoadingDelayed();
    }

    @Override
    public void onError(Throwable e) {
        Logger.getInstance().debug("Throwable", e);
        activity.dismissLoadingDelayed();
    }
}
