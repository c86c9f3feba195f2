/*
 * Horizontal strip that keeps only a sliding window of adapter items in its single LinearLayout
 * child and moves that window as the user drags. setAdapter fills the first window. During
 * ACTION_MOVE, scrolling one item width forward swaps the first item for the next adapter item,
 * and scrolling back to 0 swaps the last item for the previous one. shiftCount, lastIndex and the
 * view-to-index map are updated together on each swap, and clicks report the adapter index taken
 * from that map.
 */
package com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class MyHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener{


    private ImageListAdapter adapter;  //图片数据源适配器
    /**
     * Net forward shifts, which equals the adapter index of the first shown item.
     */
    private int shiftCount;     //移位次数
    private int visibleItemCount;   //界面可见项
    private int itemWidth;      //列表项宽度
    private LinearLayout contentLayout;  //主布局容器
    private int screenWidth;    //屏幕宽度
    /**
     * Adapter index of the last shown item once setAdapter has finished.
     */
    private int lastIndex;      //最后一个引索
    private OnItemClickListener itemClickListener;  //点击事件
    private OnCurrentImageChangeListener currentImageListener; //当前显示图片改变事件

    /**
     * Maps each attached item view to its adapter index; an entry is removed whenever its view is.
     */
    private Map<View, Integer> viewPositions = new HashMap<View, Integer>();

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The screen width, not this view's width, sets how many items fit.
        WindowManager windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        //获得屏幕宽度
        screenWidth = displayMetrics.widthPixels;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-read on each measure so contentLayout follows the current first child.
        contentLayout = (LinearLayout) getChildAt(0);
    }

    /**
     * 填充数据: the first screen's items, two more than fit on the screen, each as wide as the first.
     * The single child must be a LinearLayout.
     * @param adapter
     */
    public void setAdapter(ImageListAdapter adapter) {
        this.adapter = adapter;
        contentLayout = (LinearLayout) getChildAt(0);
        // The item layout must give a fixed positive pixel width; this probe view is built only to
        // read it and is never added. Example: a 1080 px screen with 270 px items gives 1080 / 270
        // + 2 = 6, capped at the adapter count.
        itemWidth = adapter.getView(0, null, contentLayout).getLayoutParams().width;
        visibleItemCount = Math.min(screenWidth / itemWidth + 2, adapter.getCount());
        for (lastIndex = 0; lastIndex < visibleItemCount; lastIndex++) {
            View view = adapter.getView(lastIndex, null, contentLayout);
            view.setOnClickListener(this);
            contentLayout.addView(view);
            viewPositions.put(view, lastIndex);
        }
        // The loop leaves lastIndex one past the last added item, so it is stepped back.
        lastIndex = visibleItemCount - 1;
    }

    /**
     * 布局填充
     */
    protected void loadNextItem() {
        // Nothing to load once the last adapter item is shown; when every item fits in the first
        // window this returns every time.
        if (lastIndex == adapter.getCount() - 1){
            return;
        }
        // Dropping the first item moves the content left by one item width, and resetting the
        // scroll to 0 offsets that move.
        scrollTo(0, 0);//切换图片，将布局置顶
        viewPositions.remove(contentLayout.getChildAt(0));
        contentLayout.removeViewAt(0); //删除第一个项布局
        View view = adapter.getView(++lastIndex, null, contentLayout);
        view.setOnClickListener(this);
        contentLayout.addView(view); //动态添加布局，移动个单位
        viewPositions.put(view, lastIndex);
        shiftCount++; //移动次数
        if (currentImageListener != null) {
            notifyCurrentImage(); //如果当前图片改变事件不空，则执行
        }
    }

    /**
     * 布局补位
     */
    protected void loadPreviousItem() {
        // shiftCount 0 means the first adapter item is already shown.
        if (shiftCount == 0){
            return;
        }
        // Index just before the first shown item. Example: a window of 6 with lastIndex 7 shows
        // items 2 to 7, so item 1 is prepended.
        int scrollToIndex = lastIndex - visibleItemCount;
        if (scrollToIndex >= 0) {
            int lastPosition = contentLayout.getChildCount() - 1;
            viewPositions.remove(contentLayout.getChildAt(lastPosition));
            contentLayout.removeViewAt(lastPosition);
            View view = adapter.getView(scrollToIndex, null, contentLayout);
            viewPositions.put(view, scrollToIndex);
            contentLayout.addView(view, 0);
            view.setOnClickListener(this);
            // Scrolling to one item width keeps the previously first item in the same place after
            // the prepend.
            scrollTo(itemWidth, 0);
            lastIndex--;
            shiftCount--;
            if (currentImageListener != null) {
                notifyCurrentImage();
            }
        }
    }

    /**
     * 图片改变事件
     */
    public void notifyCurrentImage(){
        // Clears every item's background, then reports shiftCount as the first shown item's index
        // along with that view; callers check first that the listener is set.
        for(int i = 0; i < contentLayout.getChildCount(); i ++)
            contentLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
        currentImageListener.onCurrentImageChanged(shiftCount, contentLayout.getChildAt(0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Read once, so only one branch can run per move event. Flings after release send
                // no ACTION_MOVE, so they never trigger a swap.
                int nowPosition = getScrollX();
                if (nowPosition >= itemWidth) {
                    loadNextItem();
                }
                if (nowPosition == 0) {
                    loadPreviousItem();
                }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {

        // Backgrounds are reset and the click reported only while a listener is set; the index
        // comes from viewPositions.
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
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 设置当前图片Item监听器
     * @param listener
     */
    public void setCurrentImageChangeListener(OnCurrentImageChangeListener listener) {
        currentImageListener = listener;
    }
}
