/*
 * Renders each SchemeItem of UpdateProgrammeActivity as a row with a title, an icon and a value.
 * The icon is looked up by name each time a row is bound. The divider and the trailing arrow
 * depend on the row position.
 */
package com.pelrarix.edoctor_major.chemotherapy;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.chemotherapy.fragment.SchemeItem;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

/**
 * Adapter for the scheme list in {@link UpdateProgrammeActivity}.
 */
class SchemeAdapter extends CommonAdapter<SchemeItem> {

    private final UpdateProgrammeActivity activity;

    SchemeAdapter(UpdateProgrammeActivity activity, Context context, List data,
        int layoutId) {
        super(context, data, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder helper, SchemeItem item) {
        TextView tvTitle = (TextView) helper.getView(R.id.scheme_item_title);
        TextView tvContent = (TextView) helper.getView(R.id.tv_scheme_value);
        tvTitle.setText(item.getTitle());
        // The icon is the mipmap named chemo_ plus the item's icon name, so icon name x resolves
        // chemo_x. getIdentifier returns 0 when no such resource exists, and getDrawable(0) throws
        // Resources.NotFoundException. Every icon name must therefore match an existing mipmap.
        String drawName = "chemo_" + item.getIconName();
        Resources resTitle = context.getResources();
        int resIdTitle = resTitle.getIdentifier(drawName, "mipmap", context.getPackageName());
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                activity.getResources().getDrawable(resIdTitle), null, null, null);
        tvContent.setText(item.getValue());
        View vLine = helper.getView(R.id.v_fenge);
        // Only position 1 shows the divider and only position 2 gets the down arrow. Each branch
        // sets its state explicitly because ListView may recycle a row view for another position.
        if (helper.getPosition() == 1) {
            vLine.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.GONE);
        }
        if (helper.getPosition() == 2) {
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    activity.getResources().getDrawable(R.mipmap.arrow_down), null);
        } else {
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    activity.getResources().getDrawable(R.mipmap.arrow_right), null);
        }
    }
}
