/*
 * Binds a List of items to list rows that all come from one layout resource. getView gets a holder
 * from ViewHolder.obtain, which either reuses a recycled row or inflates a new one. It passes that
 * holder and the item at the position to the subclass's convert, then returns the holder's row
 * view. The list is kept by reference, so the count and the items follow any later changes the
 * caller makes to it.
 */
package com.pelrarix.edoctor_major.general.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter{
    
    protected LayoutInflater inflater;
    public Context context;
    protected List<T> items;
    protected final int layoutId;

    public CommonAdapter(Context context, List<T> items, int layoutId) {
        super();
        this.context = context;
        this.inflater=LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so a row's id changes when items are inserted or removed before
        // it.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder=obtainViewHolder(position, convertView, parent);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    private ViewHolder obtainViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(context, convertView, parent, layoutId, position);
    }


    /**
     * The holder may come from a recycled row, so every view whose content varies must be set on
     * each call.
     */
    public abstract void convert(ViewHolder viewHolder,T item);


}
