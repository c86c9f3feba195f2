/*
 * Binds each ResearchArticle in a topic's article list to a row showing title, originate text,
 * summary, full creation time and read count.
 */
package com.pelrarix.edoctor_major.discuss;

import android.content.Context;
import android.widget.ImageView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

/**
 * 专题文章列表适配器
 */
class ThematicArticleAdapter extends CommonAdapter<ResearchArticle> {
    final ThematicDetailsActivity activity;

    ThematicArticleAdapter(ThematicDetailsActivity thematicDetailsActivity, Context context, List<ResearchArticle> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        activity = thematicDetailsActivity;
    }

    /**
     * 数据适配
     */
    @Override
    public void convert(ViewHolder viewHolder, ResearchArticle article) {
        // Only the scale type is set here. No image is loaded into this view, so it shows whatever
        // drawable it already holds.
        ImageView imageView = viewHolder.getView(R.id.iv_them_detail);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.setText(R.id.tv_them_detail_title, article.getTitle());
        viewHolder.setText(R.id.tv_them_detail_yiyuan, article.getOriginate());
        viewHolder.setText(R.id.tv_them_detail_miaoshu, article.getSummary());
        // Unlike the discussion list, the whole creation-time string is shown, not just the part
        // before the first space.
        viewHolder.setText(R.id.tv_them_detail_date, article.getCreateTime());
        // A read count of 7 shows as 7次.
        viewHolder.setText(R.id.tv_them_detail_yueduliang, article.getRCount() + "次");
    }
}
