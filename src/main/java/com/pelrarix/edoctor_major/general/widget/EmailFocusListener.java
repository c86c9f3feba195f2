/*
 * When the view gains focus and holds non-empty text, this re-runs the view's filtering on that
 * text, so suggestions can show again without any typing.
 */
package com.pelrarix.edoctor_major.general.widget;

import android.view.View;

class EmailFocusListener implements View.OnFocusChangeListener {

    final EmailAutoCompleteTextView emailView;

    EmailFocusListener(EmailAutoCompleteTextView emailView) {
        this.emailView = emailView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {// 获得焦点时，自动匹配邮箱列表内容
            String contentStr = emailView.getText().toString();
            if (!"".equals(contentStr)) {
                emailView.performFiltering(contentStr, 0);
            }
        }
    }
}
