package com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView;

import android.view.View;

/**
 * 当前显示图片改变
 */
public interface OnCurrentImageChangeListener {
    /**
     * imagePriorNumber receives shiftCount from MyHorizontalScrollView.
     */
    public void onCurrentImageChanged(int imagePriorNumber, View itemView);
}
