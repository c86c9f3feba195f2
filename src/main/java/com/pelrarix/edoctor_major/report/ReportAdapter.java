/*
 * Binds each Report to a row of PatientCounselingActivity's list. The state label's icon, text and
 * background colour are chosen from the report's state string, and the row also gets the user
 * name, the content and a head image.
 */
package com.pelrarix.edoctor_major.report;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

class ReportAdapter extends CommonAdapter<Report> {

    final PatientCounselingActivity activity;

    ReportAdapter(PatientCounselingActivity activity, Context mContext, List<Report> mDatas, int itemLayoutId) {
        super(mContext, mDatas, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder helper, Report report) {
        ImageView iv_pat_cou_head = helper.getView(R.id.iv_pat_cou_head);
        TextView iv_pat_cou_state = helper.getView(R.id.iv_pat_cou_state);
        // The order of R.array.report_state must match the indices used below: 0 for answer, 1 for
        // question and 2 for close.
        String[] stateNames = activity.getResources().getStringArray(R.array.report_state);
        // A null state throws NullPointerException here. A state other than these three leaves the
        // label's icon, text and colour as the reused row view last held them.
        if (report.getState().equals("answer")) {
            iv_pat_cou_state.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.already_answer_1)
                    , null, null);
            iv_pat_cou_state.setText(stateNames[0]);
            iv_pat_cou_state.setBackgroundColor(activity.getResources().getColor(R.color.already_answer));
        } else if (report.getState().equals("question")) {
            iv_pat_cou_state.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.not_answer)
                    , null, null);
            iv_pat_cou_state.setText(stateNames[1]);
            iv_pat_cou_state.setBackgroundColor(activity.getResources().getColor(R.color.not_answer));
        } else if (report.getState().equals("close")) {
            iv_pat_cou_state.setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(R.mipmap.icon_report_close)
                    , null, null);
            iv_pat_cou_state.setText(stateNames[2]);
            iv_pat_cou_state.setBackgroundColor(activity.getResources().getColor(R.color.close));
        }
        helper.setText(R.id.tv_pat_cou_name, report.getUserName());
        helper.setText(R.id.iv_pat_cou_chat, report.getContent());
        // These are the same arguments ChatAdapter uses for the question avatar; ChatAdapter
        // passes true as the last flag only for the answer avatar.
        ImageLoader.display(iv_pat_cou_head, 75, null, context, false);

    }
}
