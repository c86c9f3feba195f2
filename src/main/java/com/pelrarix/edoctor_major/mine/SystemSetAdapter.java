/*
 * Binds the rows of the settings list for SystemSetActivity. Each string item becomes the row
 * title. Only two titles, change password and current version, also set the value text and whether
 * the divider and arrow are shown.
 */
package com.pelrarix.edoctor_major.mine;

import android.content.Context;
import android.view.View;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

class SystemSetAdapter extends CommonAdapter<String> {

    final SystemSetActivity activity;


    SystemSetAdapter(SystemSetActivity activity, Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
        this.activity = activity;

    }

    @Override
    public void convert(ViewHolder helper, String item) {
        helper.setText(R.id.tv_me_title, item);
        // Rows are matched by their exact title text. Any other title, or a renamed one, sets only
        // the title and leaves the value and visibility untouched here.
        switch (item) {
            case "修改密码":
                helper.setText(R.id.tv_me_value, "");
                helper.setVisibility(R.id.v_me_xiahuaxian, View.GONE);
                helper.setVisibility(R.id.iv_me_youjiantou, View.VISIBLE);
                break;
            case "当前版本":
                helper.setVisibility(R.id.v_me_xiahuaxian, View.GONE);
                helper.setVisibility(R.id.iv_me_youjiantou, View.GONE);
                // The version name is read through AppUtil each time the row binds, and the label
                // is put in front of it.
                helper.setText(R.id.tv_me_value, "当前版本:" + AppUtil.getVersionName(context));
                break;
        }
    }
}
