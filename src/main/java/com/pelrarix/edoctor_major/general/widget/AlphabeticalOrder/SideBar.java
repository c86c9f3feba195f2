/*
 * Draws a vertical strip of index labels, A to Z by default, and maps touches on it to one label.
 * Each label gets an equal slice of the view's height, and the y position of a touch picks the
 * slice. When the slice changes, the optional listener gets the label and the optional hint
 * TextView shows it; lifting the finger clears the highlight and hides the hint. setIndexText
 * swaps the label list, which both drawing and touch mapping read.
 */
package com.pelrarix.edoctor_major.general.widget.AlphabeticalOrder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideBar extends View {
    /**
     * Default labels; init wraps this array as the starting list.
     */
    public static String[] LETTERS = new String[] { "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z" };
    private OnLetterChangedListener listener;
    /**
     * Row highlighted in onDraw, with -1 meaning none; dispatchTouchEvent compares against it so
     * that only changes are reported.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();

    private List<String> indexTexts;
    private TextView hintView;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 设置侧边栏本身的背景
        setBackgroundColor(Color.TRANSPARENT);
        // 初始化索引list
        indexTexts = Arrays.asList(LETTERS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth();// 获取对应宽度
        // Integer division: a 520 px view with 26 labels gives 20 px rows, and any remainder is
        // left empty at the bottom.
        int singleHeight = height / indexTexts.size();// 获取每一个字母的高度
        for (int i = 0; i < indexTexts.size(); i++) {
            // The style is set again on each pass because reset at the end clears it, which keeps
            // the bold of the selected row off the others.
            paint.setColor(getResources().getColor(R.color.gray));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(24f);
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.edoctor_gray));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(indexTexts.get(i)) / 2;
            // The baseline sits at the bottom of row i, so with 20 px rows label 0 is drawn at y
            // 20 and label 25 at y 520.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(indexTexts.get(i), xPos, yPos, paint);
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldIndex = selectedIndex;// 上次点击的index
        final OnLetterChangedListener listener = this.listener;
        // Scales y to a row: with a 520 px height and the default 26 labels, y 130 gives 6.5,
        // truncated to 6 (G). Drags below the view, or a row or more above it, give indices
        // outside the list, which the default branch skips.
        final int index = (int) (y / getHeight() * indexTexts.size());
        switch (action) {
            // Lift ends the gesture; clearing the highlight means the next touch reports its label
            // even if it is the same one.
            case MotionEvent.ACTION_UP:
                setBackgroundColor(Color.TRANSPARENT);
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                break;
            // Down tints the background and goes on to report the row under the finger, so a tap
            // without a move also picks its letter.
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(getResources().getColor(R.color.alpha_gray_light));
            default:
                // The listener fires only when the row differs from the last one, so moving within
                // one row reports nothing more.
                if (oldIndex != index) {
                    if (index >= 0 && index < indexTexts.size()) {
                        if (listener != null) {
                            listener.onLetterChanged(indexTexts.get(index));
                        }
                        if (hintView != null) {
                            hintView.setText(indexTexts.get(index));
                            hintView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
        }
        // Claims every event so this view keeps the whole gesture.
        return true;
    }

    /**
     * 向外公开的方法--放入字符列表,更新字符列表
     * @param indexTexts
     */
    public void setIndexText(ArrayList<String> indexTexts) {
        // The new list sets the row count for both drawing and touch mapping from the next frame
        // and event on.
        this.indexTexts = indexTexts;
        invalidate();
    }
    /**
     * 向外公开的方法--设置中间浮动的TextView
     * @param hintView
     */
    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    /**
     * 向外公开的方法--对每一个字母设置监听器
     * @param onLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.listener = onLetterChangedListener;
    }
}
