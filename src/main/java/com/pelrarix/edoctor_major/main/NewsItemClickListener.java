/*
 * Opens the detail screen for a tapped news item, passing its id under the key "nId". It reaches
 * newsList through the callback's activity, so the position must index the list last set by
 * NewsCallback.
 */
package com.pelrarix.edoctor_major.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelrarix.edoctor_major.discuss.CaseTextDetailsActivity;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsCallback callback;

    NewsItemClickListener(NewsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String nId = callback.activity.newsList.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putString("nId", nId);
        callback.activity.startActivity(new Intent(callback.activity.context, CaseTextDetailsActivity.class).putExtras(bundle));
    }
}
