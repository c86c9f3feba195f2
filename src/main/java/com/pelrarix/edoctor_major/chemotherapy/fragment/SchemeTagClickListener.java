/*
 * Keeps a single selection among the scheme tags: the clicked view's Integer tag is stored as
 * selectedCaseIndex, and that view is marked selected.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.view.View;
import android.widget.TextView;

class SchemeTagClickListener implements View.OnClickListener {
    final FormulateSchemeFragment fragment;
    SchemeTagClickListener(FormulateSchemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedCaseIndex = (Integer) v.getTag();
        v.setSelected(true);
        for (int i = 0; i < fragment.schemeFlow.getChildCount(); i++) {
            TextView textView = (TextView) fragment.schemeFlow.getChildAt(i);
            // Relies on each tag value equalling its child index; for example, tag 2 keeps child 2
            // selected and clears children 0, 1 and 3 onward.
            if (fragment.selectedCaseIndex != i) {
                textView.setSelected(false);
            }
        }
    }
}
