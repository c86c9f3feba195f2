/*
 * Click listener bound to the scheme fragment whose click handler has no body, so attaching it
 * makes a view clickable without any action.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final FormulateSchemeFragment fragment;
    EmptyClickListener(FormulateSchemeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {

    }
}
