/*
 * Draws an indeterminate spinner: one round-capped arc whose start angle spins while its length
 * keeps growing and shrinking. start launches an endless rotation animator together with the
 * expand animator. The expand and shrink animators then start each other through their listeners,
 * and at each switch expand or shrink advances offset so the drawn arc does not jump. The listener
 * classes write rotation and sweepAngle through setters that invalidate, and draw reads those
 * values. setBounds must run before draw, because arcRect stays null until it does.
 */
package com.pelrarix.edoctor_major.general.widget.dialog;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class ArcLoadingDrawable extends Drawable implements Animatable {


    private Paint paint;
    private RectF arcRect = null;
    private int color = Color.RED;
    private int strokeWidth = 10;
    private int rotateDuration = 2000;
    private int expandDuration = 600;
    private int fadeDuration = 200;
    /**
     * Divides the rotation and expand/shrink durations but not the fade duration; speed 0.5 gives
     * 4000 ms per turn and 1200 ms per phase.
     */
    private float speed = 1;
    private float scale = 1;

    float maxSweep = 300;
    float minSweep = 20;

    /**
     * Angle subtracted from rotation in draw; expand and shrink add to it at every phase switch
     * and nothing lowers it.
     */
    private float offset = 0;

    private float rotation;
    private float sweepAngle;
    private float tailAlpha = 1f;

    private Interpolator rotateInterpolator = new LinearInterpolator();
    private Interpolator sweepInterpolator = new DecelerateInterpolator();
    private Interpolator fadeInterpolator = new LinearInterpolator();

    private ValueAnimator rotateAnimator;
    ValueAnimator expandAnimator;
    ValueAnimator shrinkAnimator;
    private ValueAnimator fadeAnimator;
    private boolean expanding = true;
    /**
     * Set by start for the first expansion only, so SweepUpdateListener grows the arc from 0;
     * ExpandAnimatorListener clears it when that expansion ends.
     */
    boolean fullSweep = false;
    private boolean running;

    public ArcLoadingDrawable(int color, float speed, float scale, int minSweep, int maxSweep) {
        this.color = color;
        this.speed = speed;
        this.scale = scale;
        this.minSweep = minSweep;
        this.maxSweep = maxSweep;
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Must come after the field assignments, because the animators capture minSweep, maxSweep
        // and speed when they are built.
        initAnimators();
    }

    private void initAnimators() {
        rotateAnimator = ValueAnimator.ofFloat(0, 360);
        rotateAnimator.setDuration((long) (rotateDuration / speed));
        rotateAnimator.setInterpolator(rotateInterpolator);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.addUpdateListener(new RotationUpdateListener(this));

        expandAnimator = ValueAnimator.ofFloat(minSweep, maxSweep);
        expandAnimator.setDuration((long) (expandDuration / speed));
        expandAnimator.setInterpolator(sweepInterpolator);
        expandAnimator.addUpdateListener(new SweepUpdateListener(this));
        expandAnimator.addListener(new ExpandAnimatorListener(this));

        shrinkAnimator = ValueAnimator.ofFloat(maxSweep, minSweep);
        shrinkAnimator.setDuration((long) (expandDuration / speed));
        shrinkAnimator.setInterpolator(sweepInterpolator);
        shrinkAnimator.addUpdateListener(new ShrinkUpdateListener(this));
        shrinkAnimator.addListener(new ShrinkAnimatorListener(this));

        fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeAnimator.setDuration(fadeDuration);
        fadeAnimator.setInterpolator(fadeInterpolator);
        fadeAnimator.addUpdateListener(new TailFadeUpdateListener(this));
        fadeAnimator.addListener(new TailFadeAnimatorListener(this));
    }

    @Override
    public void draw(Canvas canvas) {
        // While the arc expands, its start follows rotation and only the head end moves forward.
        float start = rotation - offset; // global
        float sweep = sweepAngle; // head
        if (!expanding) {
            // When shrinking, the start shifts by 360 - sweep, so the far end stays where the head
            // stopped. With sweep 300 that is a shift of 60, which equals what shrink added to
            // offset, so the start is unchanged at the switch.
            start += 360 - sweep; //tail
        }
        // Java's % keeps the sign, so start can be negative; drawArc accepts any angle.
        start %= 360;

        canvas.drawArc(arcRect, start, sweep, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    @Override
    public void start() {
        // The running guard stops repeated calls from restarting the animators in the middle of a
        // cycle.
        if (!isRunning()) {
            running = true;
            enableFullSweep();
            rotateAnimator.start();
            expandAnimator.start();
        }
    }

    @Override
    public void stop() {
        if (isRunning()) {
            running = false;
            // Cancelling sets each chaining listener's cancelled flag, so the end callback that
            // follows cancel does not start the next phase.
            cancelAnimators();
        }
    }

    private void cancelAnimators() {
        rotateAnimator.cancel();
        expandAnimator.cancel();
        shrinkAnimator.cancel();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets the rect by half the stroke plus 0.5 so the stroked ring stays inside the bounds;
        // strokeWidth 10 gives 5 + 0.5 = 5.5 per side (strokeWidth / 2 is integer division).
        arcRect = new RectF(
                left + (strokeWidth / 2) + 0.5f,
                top + (strokeWidth / 2) + 0.5f,
                right - (strokeWidth / 2) - 0.5f,
                bottom - (strokeWidth / 2) - 0.5f
        );
    }

    private void enableFullSweep() {
        fullSweep = true;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidateSelf();
    }

    final void setTailAlpha(float tailAlpha) {
        this.tailAlpha = tailAlpha;
    }

    public void expand() {
        expanding = true;
        // sweep is minSweep here, and draw stops adding 360 - sweep, so adding minSweep to offset
        // leaves the start angle unchanged modulo 360.
        offset += minSweep;
    }

    public void shrink() {
        expanding = false;
        // With maxSweep 300 this adds 60, and draw's tail shift adds 360 - 300 back, so the start
        // angle does not move at the switch.
        offset += 360 - maxSweep;
    }

    /**
     * 是否处于运动状态
     */
    @Override
    public boolean isRunning() {
        return running;
    }


    /**
     * Recomputes progress as play time over duration, clamps it to 1 and runs it through the
     * animator's own interpolator; a zero duration gives the interpolation of 0. The cast requires
     * the interpolator to be an Interpolator.
     */
    public float getInterpolatedFraction(ValueAnimator valueAnimator) {
        float fraction = 0;
        long fractionDuration = valueAnimator.getDuration();
        if (fractionDuration > 0) {
            fraction = (float) valueAnimator.getCurrentPlayTime() / (float) valueAnimator.getDuration();
        }
        Interpolator interpolator = (Interpolator) valueAnimator.getInterpolator();
        fraction =(fraction > 1f) ? 1f : fraction;
        fraction = interpolator.getInterpolation(fraction);
        return fraction;
    }
}
