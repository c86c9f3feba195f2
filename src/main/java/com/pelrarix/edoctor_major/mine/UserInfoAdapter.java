/*
 * Binds each row of the profile list to a field of the DoctorInfo it was given, chosen by row
 * position. The fields are the avatar, name, sex, level, team flag, joined member and expert
 * lists, introduction and work weekdays. Titles come from the item strings, while the value,
 * avatar and divider depend only on position. So the order of the title array must match positions
 * 0 to 8.
 */
package com.pelrarix.edoctor_major.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.DoctorInfo;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.adapter.ViewHolder;

import java.util.List;

class UserInfoAdapter extends CommonAdapter<String> {

    /**
     * The profile shown in every row. It is fixed for the adapter's lifetime, so new data needs a
     * new adapter, which is what showUserInfo creates.
     */
    final DoctorInfo info;
    /**
     * Used only to reach resources for the weekday names.
     */
    final UserInfoActivity activity;

    UserInfoAdapter(UserInfoActivity activity,Context context, List<String> datas, int layoutId,DoctorInfo info) {
        super(context, datas, layoutId);
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void convert(ViewHolder helper, String item) {
        TextView title = helper.getView(R.id.tv_me_title);
        View divider = helper.getView(R.id.v_me_geli);
        title.setText(item);
        ImageView imageView = helper.getView(R.id.iv_head_me);
        TextView value = helper.getView(R.id.tv_me_value);
        // The image and divider are hidden, and the value cleared, on every bind; the rows below
        // show what they need. This stops recycled rows from keeping them.
        imageView.setVisibility(View.GONE);
        value.setText("");
        divider.setVisibility(View.GONE);
        // The position, not the title text, selects the field. Position 9 and beyond show only the
        // title after the reset above.
        switch (helper.getPosition()) {
            case 0:
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.display(imageView, 75, info.getIcon(), context, true);
                break;
            case 1:
                value.setText(info.getName());
                break;
            case 2:
                value.setText(info.getSex());
                break;
            case 3:
                value.setText(info.getLevel());
                break;
            case 4:
                divider.setVisibility(View.VISIBLE);
                // Passing a resource id to setText shows the localized yes or no string.
                value.setText(info.isTeam() ? R.string.yes : R.string.no);
                break;
            case 5:
                // Names are joined with "、" and no separator at the end, so [A, B, C] gives A、B、C.
                // A null or empty list gives an empty value.
                StringBuilder membersBuilder = new StringBuilder();
                if(info.getMembers()!=null&&info.getMembers().size()!=0) {
                    for(int i =0;i<info.getMembers().size();i++){
                        membersBuilder.append(info.getMembers().get(i));
                        if (i!=info.getMembers().size()-1){
                        membersBuilder.append("、");
                        }
                    }
                }
                value.setText(membersBuilder.toString());
                break;
            case 6:
                // The experts row also shows the divider, and its names are joined the same way as
                // the members.
                divider.setVisibility(View.VISIBLE);
                StringBuilder expertsBuilder = new StringBuilder();
                if(info.getExperts()!=null&&info.getExperts().size()!=0) {
                    for(int i =0;i<info.getExperts().size();i++){
                        expertsBuilder.append(info.getExperts().get(i));
                        if (i!=info.getExperts().size()-1) {
                            expertsBuilder.append("、");
                        }
                    }
                }
                value.setText(expertsBuilder.toString());
                break;
            case 7:
                value.setText(info.getIntroduce());
                break;
            case 8:
                StringBuilder workweek = new StringBuilder();
                // Weekday names come from the work_weeks array, which is indexed from 0, while
                // stored days run from 1 to 7.
                String[] week = activity.getResources().getStringArray(R.array.work_weeks);
                if(info.getWorkWeeks()!=null&&info.getWorkWeeks().size()!=0) {
                    for(int i =0;i<info.getWorkWeeks().size();i++){
                        // Day n maps to week[n-1], so [1, 3, 5] gives the first, third and fifth
                        // names joined by "、". A value outside 1 to 7 appends no name but still
                        // gets a separator when it is not last. For example, [9, 1] gives "、"
                        // followed by the first name.
                        switch (info.getWorkWeeks().get(i)){
                            case 1:
                                workweek.append(week[0]);
                                break;
                            case 2:
                                workweek.append(week[1]);
                                break;
                            case 3:
                                workweek.append(week[2]);
                                break;
                            case 4:
                                workweek.append(week[3]);
                                break;
                            case 5:
                                workweek.append(week[4]);
                                break;
                            case 6:
                                workweek.append(week[5]);
                                break;
                            case 7:
                                workweek.append(week[6]);
                                break;
                        }
                        if (i!=info.getWorkWeeks().size()-1) {
                        workweek.append("、");
                        }
                    }
                }
                value.setText(workweek.toString());
                break;
        }
    }
}
