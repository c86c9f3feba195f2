/*
 * Binds each news item into the row layout: image, source label, date and title. The source label
 * is always the app name from the activity's resources, not a field of the item.
 */
package com.pelrarix.edoctor_major.main;

import android.content.Context;
import android.widget.ImageView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.News;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

class NewsAdapter extends CommonAdapter<News> {
    final MainActivity activity;

    NewsAdapter(MainActivity activity, Context context, List list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder viewHolder, News news) {
        ImageView imageView = viewHolder.getView(R.id.iv_news_img);
        // A null or empty icon is passed to the loader as the text "null", so the loader never
        // gets a null or empty string.
        String icon = news.getIcon() != null && news.getIcon().length() != 0 ? news.getIcon() : "null";
        ImageLoader.load(context, icon, imageView);
        viewHolder.setText(R.id.tv_news_suoshu, activity.getString(R.string.app_name));
        viewHolder.setText(R.id.tv_news_date, news.getCreateTime());
        viewHolder.setText(R.id.tv_news_title, news.getTitle());
    }
}
