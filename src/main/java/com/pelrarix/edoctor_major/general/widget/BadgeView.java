/*
 * A TextView drawn as a rounded, semi-transparent red label. When given a target, it moves that
 * target into a new FrameLayout in the same place and adds itself on top. setBadgePosition picks
 * one of five positions, and show and hide toggle it. It starts hidden, so setting the text alone
 * does not display it.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red count badge shown over a corner of a target view. The target is wrapped in a
 * FrameLayout holding the target and the badge.
 */
public class BadgeView extends TextView {

    /**
     * Positions for setBadgePosition; any other value falls back to top-right.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;

    /**
     * A null target skips the wrapping, and the badge is then not attached to any layout.
     */
    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int padding = dipToPixels(5);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CCFF0000"));
        // The 8dp corner radius is half the 16dp badge height, which gives the badge round ends.
        background.setCornerRadius(dipToPixels(8));
        setBackgroundDrawable(background);
        setMinWidth(dipToPixels(16));
        setVisibility(View.GONE);
        if (target != null) {
            applyTo(target);
        }
    }

    /**
     * The container takes the target's index and layout params in the parent, so the surrounding
     * layout does not change. The target then sits centred inside the container at its own size,
     * with the badge above it. This must run once per target, because every call nests the view in
     * another frame.
     */
    private void applyTo(View target) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            // The original layout params move to the container, which now sizes itself as the
            // target did.
            parent.addView(container, index, lp);
            container.addView(target, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            // A target with no parent is simply put in the container. The container is then
            // attached nowhere, and it is up to the caller to add it.
            container.addView(target);
        }
        // Added last, so the badge draws above the target.
        container.addView(this);
        applyPosition();
    }

    public void setBadgePosition(int position) {
        this.badgePosition = position;
        applyPosition();
    }

    /**
     * New params are set on every call, which keeps the height fixed at 16dp with the width
     * wrapping the text. When called from applyTo, the badge is already inside the FrameLayout, so
     * the gravity takes effect there.
     */
    private void applyPosition() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dipToPixels(16));
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Same dp-to-pixel conversion as elsewhere: dip times density, with the fraction dropped.
     */
    private int dipToPixels(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }
}
