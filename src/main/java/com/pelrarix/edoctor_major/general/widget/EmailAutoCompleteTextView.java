/*
 * Turns the field into a domain picker. performFiltering narrows the fixed suffix list using the
 * part typed from the first "@", and replaceText joins the picked text onto whatever comes before
 * that "@". init wires in the suggestion adapter, a one-character threshold and a focus listener,
 * each built with this view.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.pelrarix.edoctor_major.R;

/**
 * E-mail field that offers the common mail domains after the typed name.
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    private static final String[] EMAIL_SUFFIXES = new String[]{"@qq.com", "@163.com", "@126.com",
            "@sina.com", "@sohu.com", "@gmail.com", "@hotmail.com", "@139.com", "@yahoo.com", "@foxmail.com"};

    public EmailAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setAdapter(new EmailSuggestionAdapter(this, context, R.layout.email_auto_complete_item, EMAIL_SUFFIXES));
        // Threshold 1 lets suggestions open after the first typed character.
        setThreshold(1);
        setOnFocusChangeListener(new EmailFocusListener(this));
    }

    /**
     * The picked domain replaces whatever follows the "@".
     */
    @Override
    protected void replaceText(CharSequence text) {
        String t = getText().toString();
        int index = t.indexOf("@");
        if (index != -1) {
            t = t.substring(0, index);
        }
        super.replaceText(t + text);
    }

    /**
     * Filters the domains by the part from "@" on; a name without "@" shows them all.
     */
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String t = text.toString();
        int index = t.indexOf("@");
        if (index == -1) {
            // Only names made of letters, digits, "_", "." or "-" get suggestions, so typing a
            // space closes the dropdown.
            if (t.matches("^[a-zA-Z0-9_.\\-]+$")) {
                super.performFiltering("@", keyCode);
            } else {
                dismissDropDown();
            }
        } else {
            super.performFiltering(t.substring(index), keyCode);
        }
    }
}
