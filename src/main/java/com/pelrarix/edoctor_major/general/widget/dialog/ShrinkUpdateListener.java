/*
 * Sets the arc's length on each frame of the shrink phase.
 */
package com.pelrarix.edoctor_major.general.widget.dialog;

import android.animation.ValueAnimator;

/**
 * 更新角度
 */
class ShrinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoadingDrawable drawable;

    ShrinkUpdateListener(ArcLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 进度
        float interpolatedFraction = drawable.getInterpolatedFraction(valueAnimator);
        // Falls linearly with the fraction from maxSweep to minSweep; with 20 and 300, a fraction
        // of 0.5 gives 300 - 0.5 * 280 = 160.
        float sweepAngle = drawable.maxSweep - interpolatedFraction * (drawable.maxSweep - drawable.minSweep);
        drawable.setSweepAngle(sweepAngle);
    }
}
