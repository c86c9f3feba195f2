package com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView;

import android.view.View;

/**
 * Item的点击事件
 */
public interface OnItemClickListener {
    /**
     * @param itemView
     *      点击的Item的View
     * @param itemNumber
     *      Item的顺位
     */
    public void onItemClick(View itemView, int itemNumber);
}
