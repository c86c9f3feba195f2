/*
 * Opens ThematicDetailsActivity for the tapped row of SpecialActivity's topic list, passing the
 * topic id under the SpecialId extra.
 */
package com.pelrarix.edoctor_major.discuss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 热点列表点击监听器
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialActivity activity;

    TopicItemClickListener(SpecialActivity specialActivity) {
        activity = specialActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The row position indexes activity.topics directly with no offset, unlike the banner
        // listener, whose positions are shifted by one.
        String specialId = activity.topics.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putString("SpecialId", specialId);
        activity.startActivity(new Intent(activity, ThematicDetailsActivity.class).putExtras(bundle));
    }
}
