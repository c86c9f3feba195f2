/*
 * Adapter that draws each postItems string of OperationApplyFragment as one title and value row
 * through CommonAdapter.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import android.content.Context;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

/**
 * Rows of the apply form. Each item has the form "title&value", as in the operation details
 * table: the part before '&' is the row title and the rest its value.
 */
class StringItemAdapter extends CommonAdapter<String> {

    final OperationApplyFragment fragment;

    StringItemAdapter(OperationApplyFragment fragment, Context context, List<String> items, int itemLayoutId) {
        super(context, items, itemLayoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        // split returns every piece between '&' signs: "a&b&c" gives three parts, and the row
        // shows only "a" and "b".
        String[] parts = item.split("&");
        helper.setText(R.id.tv_item_l, parts[0]);
        // An item with no '&' has one part, so its value view is set to empty text.
        helper.setText(R.id.item_v, parts.length > 1 ? parts[1] : "");
    }
}
