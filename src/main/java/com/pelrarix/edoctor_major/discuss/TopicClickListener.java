/*
 * Opens ThematicDetailsActivity for the topic tapped in DiscussActivity's cycling banner, passing
 * the topic id under the SpecialId extra.
 */
package com.pelrarix.edoctor_major.discuss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrarix.edoctor_major.business.entity.ResearchTopics;
import com.pelrarix.edoctor_major.general.widget.CycleViewPager.OnPageClickListener;

/**
 * 热点点击监听
 */
class TopicClickListener implements OnPageClickListener {
    final DiscussActivity activity;

    TopicClickListener(DiscussActivity discussActivity) {
        activity = discussActivity;
    }

    @Override
    public void onItemClick(ResearchTopics topic, int position, View imageView) {
        // Taps open details only while looping is on, which TopicsCallback enables when it builds
        // the banners.
        if (activity.cycleViewPager.isLoopEnabled()) {
            // One is subtracted to match the extra copy of the last topic that TopicsCallback puts
            // at the front of bannerViews, so position 1 reads topics[0].
            String id = activity.topics.get(position - 1).getId();
            Bundle bundle = new Bundle();
            bundle.putString("SpecialId", id);
            System.out.println(id);
            activity.startActivity(new Intent(activity.context, ThematicDetailsActivity.class).putExtras(bundle));
        }
    }

}
