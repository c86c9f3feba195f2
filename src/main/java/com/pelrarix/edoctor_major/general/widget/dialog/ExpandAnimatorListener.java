/*
 * Moves the arc from its growth phase into its shrink phase. When the expand animator ends
 * normally, this clears fullSweep, advances the offset with shrink and starts the shrink animator.
 * cancelled is cleared on each start and set on cancel, so the end callback that cancel triggers
 * does nothing.
 */
package com.pelrarix.edoctor_major.general.widget.dialog;

import android.animation.Animator;

class ExpandAnimatorListener implements Animator.AnimatorListener {
    final ArcLoadingDrawable drawable;
    private boolean cancelled;

    ExpandAnimatorListener(ArcLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            drawable.fullSweep = false;
            drawable.shrink();
            drawable.shrinkAnimator.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
