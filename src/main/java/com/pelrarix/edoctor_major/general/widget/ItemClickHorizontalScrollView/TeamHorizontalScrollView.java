/*
 * Horizontal strip that shows every item of an ImageListAdapter at once in its single LinearLayout
 * child and reports taps with the tapped item's adapter index. It keeps no window and does no
 * shifting; populateItems rebuilds the whole row.
 */
package com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class TeamHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

    private ImageListAdapter adapter;  //图片数据源适配器
    private LinearLayout contentLayout;//主布局容器
    private OnTeamItemClickListener itemClickListener;  //点击事件
    private int itemCount;

    private Map<View, Integer> viewPositions = new HashMap<View, Integer>();

    public TeamHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
   }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-read on each measure so contentLayout follows the current first child.
        contentLayout = (LinearLayout) getChildAt(0);
    }
    /**
     * 填充数据
     * @param adapter
     */
    public void setAdapter(ImageListAdapter adapter) {
        this.adapter = adapter;
        // The view added here is removed again when populateItems clears the layout.
        contentLayout = (LinearLayout) getChildAt(0);
        View view = adapter.getView(0, null, contentLayout);
        contentLayout.addView(view);
        itemCount = adapter.getCount();
        populateItems(this.itemCount);
    }


    /**
     *
     * @param numberOfItems 填充预览图片
     */
    public void populateItems(int numberOfItems){
        // Clears the row and the index map, then adds items 0 to numberOfItems minus 1, so
        // numberOfItems must not exceed the adapter count.
        this.contentLayout = (LinearLayout) getChildAt(0);
        contentLayout.removeAllViews();
        viewPositions.clear();
        for (int position = 0; position < numberOfItems; position ++){
            View view = adapter.getView(position, null, contentLayout);
            view.setOnClickListener(this);
            contentLayout.addView(view);
            viewPositions.put(view, position);
        }
    }


    @Override
    public void onClick(View view) {

        // Backgrounds are reset and the click reported only while a listener is set.
        if (itemClickListener != null) {
            //所有项白色
            for(int i = 0; i < contentLayout.getChildCount(); i ++)
                contentLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
            itemClickListener.onItemClick(view, viewPositions.get(view));
        }
    }

    /**
     * 设置Item点击监听器
     * @param listener
     */
    public void setOnItemClickListener(OnTeamItemClickListener listener) {
        itemClickListener = listener;
    }
}
