/*
 * Binds the entries of the operation menu by position rather than by content. Positions 0, 1 and 2
 * each get their own icon, the item string as title and a fixed subtitle. A position past 2
 * matches no case and is left unbound, so the order of mDatas has to match these icons.
 */
package com.pelrarix.edoctor_major.operation;

import android.content.Context;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

/**
 * 手术功能选项适配器
 */

class OperationMainAdapter extends CommonAdapter<String> {

    final OperationActivity activity;

    OperationMainAdapter(OperationActivity activity, Context context, List<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        // The position comes from the ViewHolder, so reordering the data list moves the titles but
        // not the icons or subtitles.
        switch (helper.getPosition()) {
            case 0:
                helper.setImageResource(R.id.iv_operation_mian, R.mipmap.opertion_shenqing);
                helper.setText(R.id.tv_operation_mian_title, item);
                helper.setText(R.id.tv_operation_mian_value, "患者手术一键定制");
                break;
            case 1:
                helper.setImageResource(R.id.iv_operation_mian, R.mipmap.opertion_yuyuechaxun);
                helper.setText(R.id.tv_operation_mian_title, item);
                helper.setText(R.id.tv_operation_mian_value, "每日预约轻松掌握");
                break;
            case 2:
                helper.setImageResource(R.id.iv_operation_mian, R.mipmap.opertion_shoushupaiban);
                helper.setText(R.id.tv_operation_mian_title, item);
                helper.setText(R.id.tv_operation_mian_value, "设置排班提升效率");
                break;
        }
    }
}
