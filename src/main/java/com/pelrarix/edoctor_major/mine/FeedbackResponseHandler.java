/*
 * Receives the result of a recommend request on behalf of FeedbackActivity. Both error callbacks
 * log what went wrong and dismiss the loading dialog but leave the screen open, so the user can
 * try again. Success dismisses the dialog, shows a thank-you toast and finishes the activity.
 */
package com.pelrarix.edoctor_major.mine;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.RecommendView;
import com.pelrarix.edoctor_major.business.entity.Recommend;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ToastUtil;

class FeedbackResponseHandler implements RecommendView {

    final FeedbackActivity activity;

    FeedbackResponseHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiStatus apiStatus) {
        Logger.getInstance().info("ErrorMessage", apiStatus);
        activity.dismissLoadingDelayed();
    }

    @Override
    public void onSuccess(Recommend recommend) {
        // The dialog is dismissed before finish() so that it is not left attached to a closing
        // activity.
        activity.dismissLoadingDelayed();
        ToastUtil.showToast(activity.context,
                activity.getString(R.string.think_yijian));
        activity.finish();
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.getInstance().info("Throwable", throwable);
        activity.dismissLoadingDelayed();
    }

}// class FeedbackResponseHandler
