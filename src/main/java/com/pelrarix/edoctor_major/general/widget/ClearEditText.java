/*
 * Keeps a clear icon in the right compound slot in step with the text, and lets a tap on that icon
 * empty the field. The view registers itself as its own TextWatcher in init: onTextChanged shows
 * the icon when the text is non-empty and hides it when empty, and afterTextChanged passes the
 * whole text to the optional listener. The left, top and bottom drawables are carried over
 * unchanged each time the icon is swapped in or out.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button at its right end while it holds text. Text changes are reported
 * to the listener set with setOnTextUpdate.
 */
public class ClearEditText extends EditText implements TextWatcher {

    private Drawable clearDrawable;
    private OnTextUpdateListener textListener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Reuses a right drawable set in the layout if there is one; otherwise it falls back to a
        // platform icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here or
        // the icon would have zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    public void setOnTextUpdate(OnTextUpdateListener listener) {
        this.textListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is non-null only while the icon is shown, so a tap on an empty field
        // clears nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone is the icon's strip. For example, width 400, paddingRight 10 and total
            // right padding 70 accept x between 330 and 390.
            boolean onClear = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (onClear) {
                // Triggers the watcher like any other edit: the icon hides and the listener
                // receives an empty string.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textListener != null) {
            textListener.onTextUpdate(s.toString());
        }
    }
}
