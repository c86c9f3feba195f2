/*
 * Popup for picking a scheme, built on DrugsEditPopupWindow with an empty initView. Once the
 * fragment is stored, the content view's close text gets the fragment as its click handler, and
 * the flow layout is handed to the fragment as schemeFlow.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.DrugsEditPopupWindow;
import com.pelrarix.edoctor_major.general.widget.FlowLayout;

class SchemePopupWindow extends DrugsEditPopupWindow {
    final FormulateSchemeFragment fragment;
    SchemePopupWindow(FormulateSchemeFragment fragment, Activity context) {
        super(context);
        this.fragment = fragment;
        // The base constructor calls initView before fragment is set, so the views are wired here.
        bindViews(getContentView());
    }

    @Override
    public void initView(View contentView) {
    }

    private void bindViews(View contentView) {
        final TextView tvClose = contentView.findViewById(R.id.tv_pop_close);
        fragment.schemeFlow = (FlowLayout) contentView.findViewById(R.id.fl_fangan);
        tvClose.setOnClickListener(fragment);
    }
}
