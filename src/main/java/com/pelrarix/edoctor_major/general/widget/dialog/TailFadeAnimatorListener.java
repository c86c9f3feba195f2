/*
 * Closes a tail fade. However the fade animator ends, this sets tailAlpha to 0. Only a normal,
 * uncancelled end stops the drawable, which cancels its rotation and sweep animators; cancelled is
 * reset on every start.
 */
package com.pelrarix.edoctor_major.general.widget.dialog;

import android.animation.Animator;

class TailFadeAnimatorListener implements Animator.AnimatorListener {

    final ArcLoadingDrawable drawable;
    boolean cancelled;

    TailFadeAnimatorListener(ArcLoadingDrawable drawable) {
        this.drawable = drawable;
        cancelled = false;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        drawable.setTailAlpha(0f);
        if (!cancelled) {
            drawable.stop();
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
