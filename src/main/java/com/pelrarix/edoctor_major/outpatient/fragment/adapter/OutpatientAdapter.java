/*
 * Draws rows for a list of outpatients grouped by visit date. getView reuses row views through
 * OutpatientViewHolder. It shows the date as a title only on the first row with that date, which
 * indexOfDate finds by a linear scan.
 */
package com.pelrarix.edoctor_major.outpatient.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.Outpatient;
import com.pelrarix.edoctor_major.general.image.ImageLoader;

import java.util.List;

public class OutpatientAdapter extends BaseAdapter {

    private Context context;
    private List<Outpatient> outpatients;

    public OutpatientAdapter(Context context, List<Outpatient> outpatients) {
        this.context = context;
        this.outpatients = outpatients;
    }

    @Override
    public int getCount() {
        return outpatients.size();
    }

    @Override
    public Object getItem(int position) {
        return outpatients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Outpatient outpatient = outpatients.get(position);
        OutpatientViewHolder holder;

        // A new row inflates the layout and looks up its views once, keeping them in the tag. A
        // recycled row takes them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_out_aud_item, parent, false);
            holder = new OutpatientViewHolder();
            holder.headIcon = (ImageView) convertView.findViewById(R.id.iv_out_aud_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_out_aud_name);
            holder.sexText = (TextView) convertView.findViewById(R.id.tv_out_aud_sex);
            holder.ageText = (TextView) convertView.findViewById(R.id.tv_out_aud_age);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_out_aud_date);
            holder.handleText = (TextView) convertView.findViewById(R.id.tv_handle);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_lv_title);
            convertView.setTag(holder);
        } else {
            holder = (OutpatientViewHolder) convertView.getTag();
        }
        // Visibility is set on every call because a recycled row keeps whatever state it had for
        // the row it last showed.
        holder.handleText.setVisibility(View.GONE);
        // 同一日期只在第一条显示标题
        if (position == indexOfDate(getOutDateAt(position))) {
            // For dates [d1, d1, d2], rows 0 and 2 show a title and row 1 hides it. A row with a
            // null date gets -1 back and never shows one.
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(outpatient.getOutDate());
        } else {

            holder.titleText.setVisibility(View.GONE);
        }
        ImageLoader.display(holder.headIcon, 75, null, context, false);
        holder.nameText.setText(outpatient.getUserName());
        holder.sexText.setText(outpatient.getUserSex());
        // The age is shown as a bare number, without the suffix ExamineAdapter adds.
        holder.ageText.setText(String.valueOf(outpatient.getUserAge()));

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < outpatient.getSyms().size(); i++) {
            if (i != outpatient.getSyms().size() - 1) {
                builder.append(outpatient.getSyms().get(i)).append("、");
            } else {
                builder.append(outpatient.getSyms().get(i));
            }
        }
        holder.dateText.setText(builder.toString());
        return convertView;
    }

    private String getOutDateAt(int position) {
        return outpatients.get(position).getOutDate();
    }

    /**
     * Returns the first index whose outDate equals date, or -1 when date is null or nothing
     * matches. Each call scans the list, so drawing n rows can take about n squared comparisons.
     */
    private int indexOfDate(String date) {
        for (int i = 0; i < getCount(); i++) {
            String oneDate = outpatients.get(i).getOutDate();
            if (oneDate != null && date != null && oneDate.equals(date)) {
                return i;
            }
        }
        return -1;
    }
}
