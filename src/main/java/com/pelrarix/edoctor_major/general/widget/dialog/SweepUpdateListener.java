/*
 * Sets the arc's length on each frame of the expand phase.
 */
package com.pelrarix.edoctor_major.general.widget.dialog;

import android.animation.ValueAnimator;

class SweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ArcLoadingDrawable drawable;

    SweepUpdateListener(ArcLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 进度
        float interpolatedFraction = drawable.getInterpolatedFraction(valueAnimator);

        float sweepAngle;
        // On the first expansion after start the arc grows from 0, and afterwards from minSweep.
        // With max 300 and min 20, a fraction of 0.5 gives 150 on the first pass and 20 + 0.5 *
        // 280 = 160 later.
        if (drawable.fullSweep) {
            sweepAngle = interpolatedFraction * drawable.maxSweep;
        } else {
            float minSweep = drawable.minSweep;
            sweepAngle = minSweep + interpolatedFraction * (drawable.maxSweep - minSweep);
        }
        drawable.setSweepAngle(sweepAngle);
    }
}
