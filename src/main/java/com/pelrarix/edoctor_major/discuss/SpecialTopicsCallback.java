/*
 * Receives the topic list for SpecialActivity. It toggles the no-topic hint, stores a non-empty
 * list on the activity, and builds the list adapter wrapped in a scale-in animation adapter, then
 * dismisses the loading view. Server errors and exceptions are logged and only dismiss the loading
 * view.
 */
package com.pelrarix.edoctor_major.discuss;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ResearchTopicsCallback;
import com.pelrarix.edoctor_major.business.entity.ResearchTopics;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.widget.ScaleInAnimationAdapter;

import java.util.List;

/**
 * 专题回调
 */
class SpecialTopicsCallback implements ResearchTopicsCallback {
    final SpecialActivity activity;

    SpecialTopicsCallback(SpecialActivity specialActivity) {
        activity = specialActivity;
    }

    /**
     * 服务端发生错误时的回调
     */
    @Override
    public void onServerError(ApiStatus status) {
        Logger.getInstance().error("ErrorMessage", status);
        activity.dismissLoadingDelayed();
    }

    /**
     * 成功返回专题
     */
    @Override
    public void onTopics(List<ResearchTopics> topics) {
        // An empty list shows the hint but leaves activity.topics as it was. A null list would
        // throw here.
        if (topics.size() == 0) {
            activity.findViewById(R.id.tv_nospectial).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.tv_nospectial).setVisibility(View.GONE);
            // TopicItemClickListener indexes this list by the clicked row position.
            activity.topics = topics;
        }
        // The adapter is rebuilt and reattached on every response, even an empty one, so a repeat
        // call replaces the earlier adapter.
        activity.initAdapter();
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(activity.topicAdapter);
        scaleInAnimationAdapter.setAbsListView(activity.topicList);
        activity.topicList.setAdapter(scaleInAnimationAdapter);
        activity.dismissLoadingDelayed();
    }

    /**
     * 回调异常处理
     */
    @Override
    public void onError(Throwable throwable) {
        Logger.getInstance().logThrowable("Throwable", throwable);
        activity.dismissLoadingDelayed();
    }
}
