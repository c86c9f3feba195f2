/*
 * Receives hot topics for DiscussActivity and feeds them to its cycling banner. When no banner
 * views exist yet, it builds them with a copy of the last topic in front and a copy of the first
 * at the end. It then sets looping, auto-play, scrolling, a 2000 ms interval and the indicator.
 * Every non-empty response stores the topics and rebinds the pager to them. Each path dismisses
 * the loading view unless the load is a refresh.
 */
package com.pelrarix.edoctor_major.discuss;

import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.ResearchTopicsCallback;
import com.pelrarix.edoctor_major.business.entity.ResearchTopics;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.image.ImageLoader;

import java.util.List;

/**
 * 热点回调
 */
class TopicsCallback implements ResearchTopicsCallback {
    /**
     * isRefresh true marks a pull-to-refresh reload: the loading dialog is left alone. Banners are
     * built by the first load that returns topics and not rebuilt after.
     */
    final DiscussActivity activity;
    final boolean isRefresh;

    TopicsCallback(DiscussActivity discussActivity, boolean refresh) {
        activity = discussActivity;
        isRefresh = refresh;
    }

    /**
     * 服务端发生错误时的回调
     */
    @Override
    public void onServerError(ApiStatus status) {
        Logger.getInstance().error("ErrorMessage", status);
        if (!isRefresh) {
            activity.dismissLoadingDelayed();
        }
    }

    /**
     * 成功返回热点
     */
    @Override
    public void onTopics(List<ResearchTopics> topics) {
        // An empty or null response shows the no-topic hint but keeps the previous topics and
        // banners.
        if (topics == null || topics.size() == 0) {
            activity.findViewById(R.id.tv_no_discuss01).setVisibility(View.VISIBLE);
        } else {
            // The topics are stored before the banners are built, so the first and last copies
            // read the new list.
            activity.topics = topics;
            if (activity.bannerViews.isEmpty()) {
                activity.findViewById(R.id.tv_no_discuss01).setVisibility(View.GONE);
                // 首尾各补一张，用于循环轮播
                activity.bannerViews.add(ImageLoader.createImageView(activity.getApplicationContext(),
                        activity.topics.get(activity.topics.size() - 1).getIcon()));
                // For topics A, B and C the views become C, A, B, C, A: five views for three
                // topics.
                for (int i = 0; i < activity.topics.size(); i++) {
                    activity.bannerViews.add(ImageLoader.createImageView(activity.getApplicationContext(), activity.topics.get(i).getIcon()));
                }
                activity.bannerViews.add(ImageLoader.createImageView(activity.getApplicationContext(), activity.topics.get(0).getIcon()));
                activity.cycleViewPager.setLoopEnabled(true);
                // With a single topic, auto-play and swiping are both off, so the one banner stays
                // still.
                activity.cycleViewPager.startAutoPlay(activity.topics.size() > 1);
                activity.cycleViewPager.setScrollable(activity.topics.size() > 1);
                activity.cycleViewPager.setIntervalMillis(2000);
                activity.cycleViewPager.layoutIndicator();
            }
            // Once banners exist only the data is rebound; bannerViews keeps the views built then.
            activity.cycleViewPager.setData(activity.bannerViews, activity.topics, activity.bannerListener);
        }
        if (!isRefresh) {
            activity.dismissLoadingDelayed();
        }
    }

    /**
     * 回调异常处理
     */
    @Override
    public void onError(Throwable t) {
        Logger.getInstance().logThrowable("Throwable", t);
        if (!isRefresh) {
            activity.dismissLoadingDelayed();
        }
    }
}
