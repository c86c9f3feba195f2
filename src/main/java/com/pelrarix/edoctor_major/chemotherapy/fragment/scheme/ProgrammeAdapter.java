/*
 * Feeds an expandable list in which each group is a CaseLevels entry and its children are that
 * entry's medicines. Group rows show name, interval and cycle, with tap handlers that pass the
 * click to the listener given to setActionListener. Child rows carry an editable use-days field. A
 * UseDaysWatcher writes that field's text back into the shared levels list, finding its medicine
 * through a "group-child" tag that is refreshed on every bind. Callers read the edited data back
 * through getLevels.
 */
package com.pelrarix.edoctor_major.chemotherapy.fragment.scheme;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.CaseLevels;

import java.util.List;

public class ProgrammeAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    /**
     * Held by reference, not copied, so edits made through the rows change the caller's list.
     */
    List<CaseLevels> levels;
    /**
     * Null until setActionListener is called; the click listeners read it only when a label is
     * tapped.
     */
    ProgrammeActionListener actionListener;

    public ProgrammeAdapter(Activity activity, List<CaseLevels> levels){
        this.activity = activity;
        this.levels = levels;
    }

    public List<CaseLevels> getLevels() {
        return levels;
    }

    @Override
    public int getGroupCount() {
        return levels.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects every level to carry a non-null medicines list.
        return levels.get(groupPosition).getMedicines().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return levels.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return levels.get(groupPosition).getMedicines().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (the first child of each group is 0). This is allowed
        // because hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CaseLevels level = (CaseLevels) getGroup(groupPosition);
        GroupViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.elv_cheme_item,null);
            holder = new GroupViewHolder(this);
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_details_item_programme);
            holder.intervalText = (TextView)convertView.findViewById(R.id.tv_medication_cycle);
            holder.cycleText = (TextView)convertView.findViewById(R.id.tv_item_course);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder)convertView.getTag();
        }
        holder.nameText.setText(level.getName());
        holder.intervalText.setText( level.getInterval() );
        holder.cycleText.setText( String.valueOf(level.getCycle()) );
        // New listeners are attached on each bind, so a recycled row reports its current group and
        // expansion state rather than the ones from its earlier use.
        holder.intervalText.setOnClickListener(new IntervalClickListener(this, groupPosition, level, isExpanded, convertView, parent));
        holder.cycleText.setOnClickListener(new CycleClickListener(this, groupPosition, level, isExpanded, convertView, parent));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CaseLevels.Medicines medicines = (CaseLevels.Medicines) getChild(groupPosition,childPosition);
        MedicineViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.elv_cheme_group,null);
            holder = new MedicineViewHolder(this);
            holder.titleText = (TextView)convertView.findViewById(R.id.tv_item_title);
            holder.drugNameText = (TextView)convertView.findViewById(R.id.tv_drug_name);
            holder.useDaysInput = (EditText)convertView.findViewById(R.id.et_medication_law);
            // The watcher is attached only once per inflated row, so the tag carries the position.
            // The else branch must rewrite the tag on every rebind, or typing would update the
            // row's earlier medicine.
            holder.useDaysInput.setTag(groupPosition+"-"+childPosition);
            holder.useDaysInput.addTextChangedListener(new UseDaysWatcher(this, holder));
            convertView.setTag(holder);
        }else{
            holder = (MedicineViewHolder)convertView.getTag();
            holder.useDaysInput.setTag(groupPosition+"-"+childPosition);
        }
        // Only the last child of the last group gets Done; every other field gets Next, so the
        // keyboard moves on. For example, with 2 groups of 3 medicines only group 1, child 2 gets
        // Done.
        if(groupPosition == this.levels.size()-1 && childPosition ==this.levels.get(this.levels.size()-1).getMedicines().size()-1){
            holder.useDaysInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }else{
            holder.useDaysInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        holder.titleText.setText( medicines.getAbbrChar() );
        holder.drugNameText.setText(medicines.getMedName());
        // Setting the text fires the watcher. The tag is already current, so the watcher writes
        // this medicine's own value back rather than touching another item; empty text is skipped.
        holder.useDaysInput.setText( medicines.getUseDays() );
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setActionListener(ProgrammeActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
