/*
 * Binds each ResearchTopics item of the topic list to a single banner image.
 */
package com.pelrarix.edoctor_major.discuss;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.ResearchTopics;
import com.pelrarix.edoctor_major.business.util.ScreenUtil;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

/**
 * 专题列表适配器
 */

class SpecialTopicAdapter extends CommonAdapter<ResearchTopics> {
    final SpecialActivity activity;

    SpecialTopicAdapter(SpecialActivity specialActivity, Context context, List<ResearchTopics> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        activity = specialActivity;
    }

    /**
     * 数据适配
     */

    @Override
    public void convert(ViewHolder viewHolder, ResearchTopics topic) {
        ImageView imageView = viewHolder.getView(R.id.iv_special);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The row image gets ScreenUtil.getScreenWidth as its width and is center-cropped. The
        // icon therefore fills that width whatever its aspect ratio, and the height keeps the
        // layout's value.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(context);
        imageView.setLayoutParams(layoutParams);
        // The image is loaded with the activity's application context, not the adapter's context.
        ImageLoader.load(activity.getApplicationContext(), topic.getIcon(), imageView);

    }
}
