/*
 * Binds each row of the operation details list from a string of the form "title&value", split at
 * "&". The left cell gets the title and the right cell gets the value. The operation-type row is
 * drawn in operation_blue and other values in dark grey. That row is found by comparing its title
 * with the part before "&" of the operation_details_leixing string.
 */
package com.pelrarix.edoctor_major.operation;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

/**
 * 手术申请详情，适配器
 */

class OperationDetailsAdapter extends CommonAdapter<String> {

    final OperationDetailsActivity activity;

    OperationDetailsAdapter(OperationDetailsActivity activity, Context context, List<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder helper, String item) {

        TextView tableTitle = helper.getView(R.id.tv_item_l);
        TextView tableValue = helper.getView(R.id.item_v);
        //设置表格左侧值
        tableTitle.setText(item.split("&")[0]);
        //手术类型值单独设置颜色
        if (item.split("&")[0].equals(activity.getString(R.string.operation_details_leixing).split("&")[0])) {
            tableValue.setText(item.split("&")[1]);
            tableValue.setTextColor(activity.getResources().getColor(R.color.operation_blue));
        } else {
            //设置表格右侧值
            if (item.split("&").length > 1) {
                tableValue.setText(item.split("&")[1]);
                tableValue.setTextColor(Color.parseColor("#4A4A4A"));
            } else {
                //没有数据的情况
                Logger.getInstance().debug("operDetails", item);
            }
        }
    }
}
