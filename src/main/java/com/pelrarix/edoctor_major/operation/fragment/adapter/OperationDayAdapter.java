/*
 * Adapts a list of operations to a sectioned ListView, where a section is every item whose sort
 * key starts with the same upper-cased character. The constructor walks the list once and writes
 * each item's rank within its section through setPaixu. getView shows a section header on the
 * first item of a section and the stored rank on every row.
 */
package com.pelrarix.edoctor_major.operation.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.Moperation;

import java.util.List;

public class OperationDayAdapter extends BaseAdapter implements SectionIndexer {
    
    private Context context;
    private List<Moperation> operations;
    /**
     * Holds the running count while the constructor numbers items; it has no use after
     * construction.
     */
    private int rank = 0;

    public OperationDayAdapter(Context context, List<Moperation> operations) {
        this.context = context;
        this.operations = operations;
        // rank restarts at 1 for the first item of every section
        for (int i = 0; i < operations.size(); i++) {
        	// An item starts a section when it is the first index whose key shares its first
        	// character. Example: keys "ann", "Amy", "bob" give sections 'A', 'A', 'B', first
        	// positions 0, 0, 2, so ranks 1, 2, 1.
        	if(i == getPositionForSection(getSectionForPosition(i))) {
        		rank = 1;
        	}else {
        		rank ++;
        	}
            // This writes into the caller's Moperation objects, so the ranks stay on them after
            // the adapter is replaced.
            this.operations.get(i).setPaixu(rank);
        }
    }

    @Override
    public int getCount() {
        return operations.size();
    }
    
    @Override
    public Object getItem(int position) {
        return operations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Moperation operation = operations.get(position);
        OperationDayViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_operation_day_item, parent, false);
            holder = new OperationDayViewHolder(this);
            holder.rankView = (TextView) convertView.findViewById(R.id.tv_paixu);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_hz_name);
            holder.ageView = (TextView) convertView.findViewById(R.id.tv_hz_age);
            holder.sexView = (TextView) convertView.findViewById(R.id.tv_hz_sex);
            holder.diagnoseView = (TextView) convertView.findViewById(R.id.tv_hz_leixing);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_lv_title);
            convertView.setTag(holder);
        } else {
            holder = (OperationDayViewHolder) convertView.getTag();
        }
        // The same first-of-section test as in the constructor decides whether the header shows; a
        // recycled row must have it hidden again, so the GONE branch is needed.
        if(position == getPositionForSection(getSectionForPosition(position))){
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(operation.getSortKey());
        }else{
            holder.titleView.setVisibility(View.GONE);
        }
        
        holder.rankView.setText(String.valueOf(operation.getPaixu()));
        holder.nameView.setText(operation.getUserName());
        holder.ageView.setText(operation.getAge());
        holder.diagnoseView.setText(operation.getDiagnose());
        holder.sexView.setText(operation.getSex());

        return convertView;
    }
    

    @Override
    public int getSectionForPosition(int position) {
       // The section number is the char code of the upper-cased first character, so 'a' and 'A'
       // fall in the same section and every sort key must be non-empty.
       return operations.get(position).getSortKey().toUpperCase().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
       // This is a linear search for the first match, so a letter counts as one section only when
       // all its items are adjacent in the list.
       for (int i = 0; i < getCount(); i++) {
           String sortStr = operations.get(i).getSortKey();
           char firstChar = sortStr.toUpperCase().charAt(0);
           if(firstChar == section){
               return i;
           }
       }
       
       // -1 means no item starts with that character.
       return -1;
    }

    @Override
    public Object[] getSections() {
       // No section labels are offered, so a fast-scroll overlay has no text to show.
       return null;
    }

}
