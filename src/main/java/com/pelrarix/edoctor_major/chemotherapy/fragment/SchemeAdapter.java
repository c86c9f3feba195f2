/*
 * Adapter that draws each scheme row from a SchemeItem. The title gets an icon on its left that is
 * looked up by name, the value text is set beside it, and only the row at position 1 shows its
 * divider. Rows are redrawn when the fragment calls notifyDataSetChanged.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

class SchemeAdapter extends CommonAdapter<SchemeItem> {
    final FormulateSchemeFragment fragment;
    SchemeAdapter(FormulateSchemeFragment fragment, Context context, List<SchemeItem> mItemList, int itemLayoutId) {
        super(context, mItemList, itemLayoutId);
        this.fragment = fragment;
    }
    @Override
    public void convert(ViewHolder holder, SchemeItem item) {
        TextView schemeTitle = ((TextView) holder.getView(R.id.scheme_item_title));
        TextView schemeValue = ((TextView) holder.getView(R.id.tv_scheme_value));

        schemeTitle.setText(item.getTitle());
        // The icon is found as a mipmap named chemo_ plus the item's icon name; for example, icon
        // name x resolves chemo_x, so that resource must exist in the app package.
        int icon = context.getResources().getIdentifier("chemo_" + item.getIconName(), "mipmap", context.getPackageName());
        schemeTitle.setCompoundDrawablesWithIntrinsicBounds(this.fragment.getResources().getDrawable(icon), null, null, null);
        schemeValue.setText(item.getValue());

        View divider = holder.getView(R.id.v_fenge);
        if (holder.getPosition() == 1) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

    }
}
