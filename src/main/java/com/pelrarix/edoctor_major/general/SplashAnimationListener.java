/*
 * Starts the activity's permission check when the splash animation ends, so the permission and
 * update flow begins only after the splash has finished playing.
 */
package com.pelrarix.edoctor_major.general;

import android.view.animation.Animation;

/**
 * When the splash fade-in ends, the permission check starts the update check.
 */
class SplashAnimationListener implements Animation.AnimationListener {

    final OneActivity activity;

    SplashAnimationListener(OneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.checkPermissions();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
