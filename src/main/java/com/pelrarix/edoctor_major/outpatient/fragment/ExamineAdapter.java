/*
 * Fills each review-list row from one Outpatient. It hides the title and handle views, then shows
 * the name, the sex, the age with a suffix, and the joined symptoms.
 */
package com.pelrarix.edoctor_major.outpatient.fragment;

import android.content.Context;
import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

class ExamineAdapter extends CommonAdapter<Outpatient> {

    final ExamineFragment fragment;


    ExamineAdapter(ExamineFragment fragment, Context context, List mDatas, int resId) {
        super(context, mDatas, resId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, Outpatient outpatient) {
        holder.setVisibility(R.id.tv_lv_title, View.GONE);
        holder.setVisibility(R.id.tv_handle, View.GONE);
        holder.setText(R.id.tv_out_aud_name, outpatient.getUserName());
        holder.setText(R.id.tv_out_aud_sex, outpatient.getUserSex());
        // The age number is followed by the how_old string resource.
        holder.setText(R.id.tv_out_aud_age, outpatient.getUserAge() + context.getString(R.string.how_old));
        ImageLoader.display(holder.getView(R.id.iv_out_aud_head), 75, null, context, false);
        StringBuilder builder = new StringBuilder();
        // Symptoms are joined with "、" between items and none after the last, so ["a", "b", "c"]
        // gives "a、b、c" and an empty list leaves the text empty.
        for (int i = 0; i < outpatient.getSyms().size(); i++) {
            if (i != outpatient.getSyms().size() - 1) {
                builder.append(outpatient.getSyms().get(i)).append("、");
            } else {
                builder.append(outpatient.getSyms().get(i));
            }
        }
        // The joined symptoms are written into the view with id tv_out_aud_date.
        holder.setText(R.id.tv_out_aud_date, builder.toString());
    }
}
