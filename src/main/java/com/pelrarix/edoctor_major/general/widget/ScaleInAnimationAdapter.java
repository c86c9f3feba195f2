package com.pelrarix.edoctor_major.general.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.a.a.r;

public class ScaleInAnimationAdapter extends com.nhaarman.listviewanimations.a.a_2 {
    private long duration;
    private long initialDelay;
    private float initialScale;

    /**
     * Defaults: start scale 0.8, and 100 and 300 for the delay and duration values.
     */
    public ScaleInAnimationAdapter(BaseAdapter baseAdapter) {
        this(baseAdapter, 0.8f);
    }

    public ScaleInAnimationAdapter(BaseAdapter baseAdapter, float f) {
        this(baseAdapter, f, 100, 300);
    }

    public ScaleInAnimationAdapter(BaseAdapter baseAdapter, float f, long j, long j2) {
        super(baseAdapter);
        this.initialScale = f;
        this.initialDelay = j;
        this.duration = j2;
    }

    @Override
    protected long c() {
        return this.initialDelay;
    }

    @Override
    protected long d() {
        return this.duration;
    }

    @Override
    public com.a.a.a_2[] a(ViewGroup viewGroup, View view) {
        // scaleX and scaleY each get the pair initialScale, 1.0, so both axes start from the same
        // value.
        return new r[]{r.a(view, "scaleX", new float[]{this.initialScale, 1.0f}), r.a(view, "scaleY", new float[]{this.initialScale, 1.0f})};
    }
}
