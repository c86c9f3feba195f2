/*
 * Shows each string of values in a week grid cell, reusing cells through ViewHolder tags.
 * Positions 0 to 4 and every multiple of 4 are focusable plain cells. The rest, such as 5, 6, 7
 * and 9, are not focusable and turn blue with white text only when their string is non-empty.
 */
package com.pelrarix.edoctor_major.operation.week;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;

import java.util.ArrayList;

/**
 * 周视图GridView Adapter：从第5项起、不是4的倍数的位置不可获取焦点，有内容时显示蓝色背景
 */
public class WeekAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> values;
    private int blueColor;
    private int textColor;

    public WeekAdapter(Context context, ArrayList<String> values) {
        this.context = context;
        // Keeps the caller's list itself, so its changes appear after notifyDataSetChanged.
        this.values = values;
        // Both colours are resolved once here rather than on every getView call.
        blueColor = context.getResources().getColor(R.color.operation_blue);
        textColor = context.getResources().getColor(R.color.text_color);
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ngv_week_item, parent, false);
            holder = new ViewHolder(this);
            holder.valueText = (TextView) convertView.findViewById(R.id.tv_week_value);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 4 passes both tests; 8 and 12 pass through the modulo check.
        if (position < 5 || position % 4 == 0) {
            holder.valueText.setFocusable(true);
            holder.valueText.setBackgroundResource(R.drawable.gridview_selector);
            holder.valueText.setTextColor(textColor);
            holder.valueText.setText(values.get(position));
        }
        else {
            holder.valueText.setFocusable(false);
            // Each branch sets both background and text colour, because a recycled cell may still
            // carry the blue look from its previous position.
            if(values.get(position).length()==0) {
                holder.valueText.setBackgroundResource(R.drawable.gridview_selector);
                holder.valueText.setTextColor(textColor);
            }
            else {
                holder.valueText.setBackgroundResource(R.drawable.gridview_bule_selector);
                holder.valueText.setTextColor(Color.WHITE);
            }
            holder.valueText.setText(values.get(position));
        }
        return convertView;
    }
}
