/*
 * Fluent builder that collects spinner settings, and whose build passes color, speed, scale,
 * minSweep and maxSweep to the ArcLoadingDrawable constructor. Unset fields keep Java's zero
 * default, and speed divides the animator durations, so callers should give it a nonzero value.
 */
package com.pelrarix.edoctor_major.general.widget.dialog;

class ArcLoadingDrawableBuilder {
    private float speed; //速度
    private int strokeWidth;
    private int color; //颜色
    private int maxSweep; //最大角度
    private int minSweep; //最小角度
    private float scale;

    /**
     * Each call makes a separate drawable with its own animators.
     */
    public ArcLoadingDrawable build() {
        return new ArcLoadingDrawable(color, speed, scale, minSweep, maxSweep);
    }

    public ArcLoadingDrawableBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public ArcLoadingDrawableBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ArcLoadingDrawableBuilder setSpeed(float speed) {
        this.speed = speed;
        return this;
    }



    public ArcLoadingDrawableBuilder setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public ArcLoadingDrawableBuilder setMinSweep(int minSweep) {
        this.minSweep = minSweep;
        return this;
    }
    public ArcLoadingDrawableBuilder setMaxSweep(int maxSweep) {
        this.maxSweep = maxSweep;
        return this;
    }
}
