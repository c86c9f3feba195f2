/*
 * Turns each frame of the endless rotation animator into an angle from 0 to 360 and passes it to
 * setRotation, which redraws the drawable.
 */
package com.pelrarix.edoctor_major.general.widget.dialog;

import android.animation.ValueAnimator;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoadingDrawable drawable;

    RotationUpdateListener(ArcLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 进度
        float interpolatedFraction = drawable.getInterpolatedFraction(valueAnimator);
        // 角度
        drawable.setRotation(interpolatedFraction * 360);
    }
}
