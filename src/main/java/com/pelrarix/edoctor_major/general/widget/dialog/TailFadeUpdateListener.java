/*
 * Turns the fade animator's progress into a tail alpha falling from 1 to 0; at a fraction of 0.25
 * it is 0.75.
 */
package com.pelrarix.edoctor_major.general.widget.dialog;

import android.animation.ValueAnimator;

class TailFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ArcLoadingDrawable drawable;

    TailFadeUpdateListener(ArcLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 进度
        float interpolatedFraction = drawable.getInterpolatedFraction(valueAnimator);

        drawable.setTailAlpha(1.0f - interpolatedFraction);
    }
}
