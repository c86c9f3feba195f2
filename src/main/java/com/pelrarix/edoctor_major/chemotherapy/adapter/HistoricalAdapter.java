/*
 * Expandable list adapter for treatment history, in which each group is one user case and its
 * children are that case's level tasks. A group row shows a prefix followed by the case's first
 * date. A child row shows the task name, its date, the group's case name and a state label. Each
 * row type inflates its layout only when no recycled view is passed in and reuses a holder stored
 * as the view tag. Ids are plain positions and are reported as not stable.
 */
package com.pelrarix.edoctor_major.chemotherapy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.LevelTask;
import com.pelrarix.edoctor_major.business.entity.getUserCase;

import java.util.List;

public class HistoricalAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Kept as passed in, not copied, and group position i maps to groups.get(i).
     */
    private List<getUserCase> groups;

    public HistoricalAdapter(Context context, List<getUserCase> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Equals the size of that case's level task list, so a case with 4 tasks shows 4 children.
        // getLevelTasks() must be non-null.
        return groups.get(groupPosition).getLevelTasks().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getLevelTasks().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position doubles as the id, which hasStableIds reports as not stable across data
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final getUserCase group = groups.get(groupPosition);
        HistoricalGroupHolder groupHolder;

        if (convertView == null) {
            // Inflated with a null parent, so layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.chemo_historical_one, null);
            groupHolder = new HistoricalGroupHolder(this);
            groupHolder.programmeNameView = (TextView) convertView.findViewById(R.id.tv_programme_name);
            // The holder is stored as the tag so that a recycled view skips the findViewById
            // lookups.
            convertView.setTag(groupHolder);
        } else {
            // Recycled group views are expected to carry a HistoricalGroupHolder tag set by this
            // method.
            groupHolder = (HistoricalGroupHolder) convertView.getTag();
        }

        // The resource text and the first date are joined with no separator.
        groupHolder.programmeNameView.setText(context.getString(R.string.shoucihualiao) + group.getUserCase().getFirstDate());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final LevelTask level = groups.get(groupPosition).getLevelTasks().get(childPosition);
        HistoricalChildHolder childHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chemo_historical_two, null);
            childHolder = new HistoricalChildHolder(this);
            childHolder.courseView = (TextView) convertView.findViewById(R.id.tv_course_treatment);
            childHolder.startDateView = (TextView) convertView.findViewById(R.id.tv_start_date);
            childHolder.programmeView = (TextView) convertView.findViewById(R.id.tv_item_programme);
            childHolder.stateView = (TextView) convertView.findViewById(R.id.tv_treatment_state);
            convertView.setTag(childHolder);
        } else {
            childHolder = (HistoricalChildHolder) convertView.getTag();
        }

        childHolder.courseView.setText(level.getName());
        childHolder.startDateView.setText(level.getTaskDate());
        // Taken from the parent group, so every child of one group shows the same case name.
        childHolder.programmeView.setText(groups.get(groupPosition).getUserCase().getCaseName());
        // Same mapping as LevelTaskAdapter: "wait" and "open" get their own labels and any other
        // non-null state shows the close label.
        if (level.getState().equals("wait")) {
            childHolder.stateView.setText(context.getString(R.string.wait));
        } else if (level.getState().equals("open")) {
            childHolder.stateView.setText(context.getString(R.string.open));
        }else {
            childHolder.stateView.setText(context.getString(R.string.close));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reporting children as selectable lets the list deliver clicks on child rows.
        return true;
    }
}
