package com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView;

import android.view.View;

/**
 * itemPosition is the index populateItems gave the clicked view.
 */
public interface OnTeamItemClickListener {
    /**
     * @param itemView
     *      点击的Item的View
     * @param itemPosition
     *      Item的顺位
     */
    public void onItemClick(View itemView, int itemPosition);
}
