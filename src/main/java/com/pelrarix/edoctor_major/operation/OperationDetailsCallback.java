/*
 * Receives the fetched operation application for OperationDetailsActivity. On success it stores
 * the Moperation on the activity and fills in the patient name and age. It then builds the footer,
 * the list items and the adapter, and attaches that adapter to the list. Every outcome ends by
 * calling dismissLoadingDelayed.
 */
package com.pelrarix.edoctor_major.operation;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.MoperationListener;
import com.pelrarix.edoctor_major.business.entity.Moperation;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;

/**
 * 获取手术详情后回调
 */

class OperationDetailsCallback implements MoperationListener {

    final OperationDetailsActivity activity;

    OperationDetailsCallback(OperationDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(ApiStatus status) {
        activity.dismissLoadingDelayed();
    }

    @Override
    public void onSuccess(Moperation moperation) {
        activity.moperation = moperation;

        Logger.getInstance().debug("operation", moperation.getCheckImgs());

        activity.tv_name.setText(moperation.getUserName());
        activity.tv_age.setText(moperation.getAge() + activity.getString(R.string.how_old));
        activity.initFooter();
        //创建条目
        activity.buildItems();
        //构建适配器
        activity.initAdapter();
        // commonAdapter is read only after initAdapter has run, so this line has to stay after
        // that call.
        activity.lv_operation_details.setAdapter(activity.commonAdapter);

        activity.dismissLoadingDelayed();

    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoadingDelayed();
    }
}
