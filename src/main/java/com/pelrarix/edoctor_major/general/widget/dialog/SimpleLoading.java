/*
 * A ProgressBar whose indeterminate drawable is an ArcLoadingDrawable with fixed speed, scale and
 * sweep limits. Its color comes from the arcStrokeColor attribute of the RotationProgressBar
 * styleable. The shorter constructors delegate to the three-argument one.
 */
package com.pelrarix.edoctor_major.general.widget.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.pelrarix.edoctor_major.R;

//定义样式类似于Loading的控件
public class SimpleLoading extends ProgressBar {
    public SimpleLoading(Context context) {
        this(context, null);
    }

    public SimpleLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor a drawable with the builder defaults is set first, and the code
        // below replaces it.
        if (isInEditMode()) {
            setIndeterminateDrawable(new ArcLoadingDrawableBuilder().build());
        }
        //获取定义属性
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RotationProgressBar, defStyleAttr, 0);
        // The literal color is used when the attribute is absent. recycle returns the TypedArray
        // to the pool, so every attribute must be read before it.
        int color = attributes.getColor(R.styleable.RotationProgressBar_arcStrokeColor, 0xffff0000);
        attributes.recycle();

        // Speed 0.5 doubles the base durations: 4000 ms per turn and 1200 ms per grow or shrink,
        // with the arc ranging from 20 to 300 degrees.
        ArcLoadingDrawableBuilder builder = new ArcLoadingDrawableBuilder()
                .setColor(color)//设置绘画颜色
                .setSpeed(0.5f)//设置速度
                .setScale(0.5f)//设置缩放比例
                .setMinSweep(20)//设置最小绘画度数
                .setStrokeWidth(4)//设置画笔粗细
                .setMaxSweep(300);//设置最大绘画度数
        setIndeterminateDrawable(builder.build());
    }
}
