/*
 * Wraps a BaseAdapter so the base AnimationAdapter can animate rows with a scale-in: each animated
 * view grows on both axes from initialScale to full size. Defaults are 0.8 scale, 100 ms delay and
 * 300 ms duration, reported to the base class through the delay and duration getters.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class ScaleInAnimationAdapter extends com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter {
    private long duration;
    private long initialDelay;
    private float initialScale;

    public ScaleInAnimationAdapter(BaseAdapter baseAdapter) {
        this(baseAdapter, 0.8f);
    }

    public ScaleInAnimationAdapter(BaseAdapter baseAdapter, float initialScale) {
        this(baseAdapter, initialScale, 100, 300);
    }

    public ScaleInAnimationAdapter(BaseAdapter baseAdapter, float initialScale, long initialDelay, long duration) {
        super(baseAdapter);
        this.initialScale = initialScale;
        this.initialDelay = initialDelay;
        this.duration = duration;
    }

    @Override
    protected long getAnimationDelayMillis() {
        return this.initialDelay;
    }

    @Override
    protected long getAnimationDurationMillis() {
        return this.duration;
    }

    @Override
    public Animator[] getAnimators(ViewGroup viewGroup, View view) {
        // The X and Y animators share the same start, so the view keeps its aspect ratio, for
        // example going from 0.8 to 1.0 on both axes.
        return new ObjectAnimator[]{ObjectAnimator.ofFloat(view, "scaleX", new float[]{this.initialScale, 1.0f}), ObjectAnimator.ofFloat(view, "scaleY", new float[]{this.initialScale, 1.0f})};
    }
}
