/*
 * Self-drawn toggle built on CompoundButton. The inherited click handling flips the checked flag,
 * the setChecked override forces a redraw, and onDraw paints a pill track in the on or off colour
 * with a white thumb at the matching end. init clears the button and background drawables so that
 * only this painting shows.
 */
package com.pelrarix.edoctor_major.general.widget.kyleduo.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track with a round thumb, toggled by a tap. The state is read and set
 * with isChecked/setChecked and reported to the OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = Color.parseColor("#56B3F6");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
        setButtonDrawable(null);
        setBackgroundDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses 50 by 28 dp when unconstrained, caps that at an AT_MOST limit and takes
        // an EXACTLY size as given.
        int width = resolveSize(dp(50), widthMeasureSpec);
        int height = resolveSize(dp(28), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float inset = dp(2);
        paint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        float radius = h / 2 - inset;
        // Example at 3x density with h 84: inset 6 and radius 36, so the thumb centre sits at 42
        // when off and at w - 42 when on.
        float cx = isChecked() ? w - inset - radius : inset + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, h / 2, radius, paint);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // A redraw is needed because the colour and thumb position are read only in onDraw.
        invalidate();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
