/*
 * Adds a coloured view, as tall as the system status bar, to the top of the window's decor view,
 * and finds the activity's content frame. Turning the tint on shows that view and pads the content
 * down by the same height; turning it off hides it and removes the padding. It starts hidden and
 * uncoloured until setTintEnabled and setTintResource are called.
 */
package com.pelrarix.edoctor_major.general.tint;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area under a translucent status bar: a view of the status bar's height laid over
 * the top of the window, with the activity's content kept below it.
 */
public class StatusBarTint {

    private final View statusBarView;
    private final View contentView;

    public StatusBarTint(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        // Starts hidden, so creating the helper alone changes nothing on screen.
        statusBarView.setVisibility(View.GONE);
        decorView.addView(statusBarView);
        // The content frame is looked up once here and reused by setTintEnabled.
        contentView = decorView.findViewById(android.R.id.content);
    }

    public void setTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The top padding equals the bar view's height, so the content starts just below the tint.
        // When turned off, the padding is set back to 0 and any other padding on the frame is
        // cleared.
        contentView.setPadding(0, enabled ? statusBarView.getLayoutParams().height : 0, 0, 0);
    }

    public void setTintResource(int colorRes) {
        statusBarView.setBackgroundColor(statusBarView.getResources().getColor(colorRes));
    }

    private static int getStatusBarHeight(Activity activity) {
        // status_bar_height is the platform's own dimension. getIdentifier returns 0 when it is
        // missing, and the height is then 0, so the tint takes no space.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
