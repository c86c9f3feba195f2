/*
 * Binds each ResearchArticle to a row of the discussion list: cover image, title, originate text,
 * read count and creation date.
 */
package com.pelrarix.edoctor_major.discuss;

import android.content.Context;
import android.widget.ImageView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

/**
 * 文章列表数据适配器
 */
class DiscussArticleAdapter extends CommonAdapter<ResearchArticle> {
    final DiscussActivity activity;

    DiscussArticleAdapter(DiscussActivity discussActivity, Context context, List<ResearchArticle> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        activity = discussActivity;
    }

    /**
     * 数据适配
     */
    @Override
    public void convert(ViewHolder viewHolder, ResearchArticle article) {
        ImageView imageView = viewHolder.getView(R.id.iv_case);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // An empty icon string falls back to the bundled placeholder image. getIcon must not
        // return null, because isEmpty is called on it.
        if (!article.getIcon().isEmpty()) {
            ImageLoader.load(context, article.getIcon(), imageView);
        } else {
            imageView.setImageResource(R.mipmap.general_jiazhai_192_152);
        }
        viewHolder.setText(R.id.tv_case_title, article.getTitle());
        viewHolder.setText(R.id.tv_case_yiyuan, article.getOriginate());
        // The read count gets the 次 suffix, so 12 shows as 12次.
        viewHolder.setText(R.id.tv_case_yueduliang, article.getRCount() + "次");
        // Only the text before the first space of the creation time is shown: "A B" shows "A", and
        // a value with no space is shown whole.
        viewHolder.setText(R.id.tv_case_date, article.getCreateTime().split(" ")[0]);

    }
}
