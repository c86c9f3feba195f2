/*
 * Infers the soft keyboard state from height changes alone. After the first layout, onSizeChanged
 * reports SHOW when the height shrinks and HIDE when it grows, through the listener set with
 * setOnkeyboarddStateListener. Any such height change counts, and a change in width only reports
 * nothing.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout that tells when the soft keyboard opens (KEYBOARD_STATE_SHOW, -3) or closes
 * (KEYBOARD_STATE_HIDE, -2), seen as the layout shrinking or growing again.
 */
public class InputMethodLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;

    private OnKeyboardStateListener keyboardStateListener;

    public InputMethodLayout(Context context) {
        super(context);
    }

    public InputMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMethodLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnkeyboarddStateListener(OnKeyboardStateListener listener) {
        this.keyboardStateListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, which is initial sizing rather than a keyboard change.
        if (oldh == 0 || keyboardStateListener == null) {
            return;
        }
        if (h < oldh) {
            keyboardStateListener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
        } else if (h > oldh) {
            keyboardStateListener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
        }
    }
}
