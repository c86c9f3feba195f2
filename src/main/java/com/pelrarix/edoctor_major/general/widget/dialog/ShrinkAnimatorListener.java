/*
 * Moves the arc from its shrink phase back into growth. On a normal end this advances the offset
 * with expand and restarts the expand animator, which closes the endless loop. A cancel sets
 * cancelled, so the end callback that follows skips the restart.
 */
package com.pelrarix.edoctor_major.general.widget.dialog;

import android.animation.Animator;

class ShrinkAnimatorListener implements Animator.AnimatorListener {
    final ArcLoadingDrawable drawable;

    private boolean cancelled;

    ShrinkAnimatorListener(ArcLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            drawable.expand();
            drawable.expandAnimator.start();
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
