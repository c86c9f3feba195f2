/*
 * Caches the child views of one inflated list row so that binding it again skips findViewById.
 * Each holder stores itself as its row view's tag. obtain either inflates a new row with a new
 * holder, or reads the holder back from a recycled row's tag and updates its position. getView
 * looks each id up once and keeps the view in a SparseArray, and the setters build on it and
 * return the holder so calls can be chained.
 */
package com.pelrarix.edoctor_major.general.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    
    /**
     * Child views keyed by view id, filled lazily by getView.
     */
    private final SparseArray<View> views;
	private View convertView;
    private int position;

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		
        this.position=position;
        this.views=new SparseArray<>();
        // attachToRoot is false, so the parent supplies layout params but the list adds the row
        // itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// 设置标记
		convertView.setTag(this);
	}

	/**
	 * 拿到一个ViewHolder对象
	 */
	public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		// A recycled row returns its existing holder, now at the position it is bound to.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.position = position;
		return holder;
	}

	public View getConvertView() {
		return convertView;
	}

	/**
     *
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {

        // If findViewById also finds nothing, null is stored, so the lookup runs again next time
        // and the caller gets null.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }

        // The cast's type comes from the caller's assignment target, so a wrong target type throws
        // ClassCastException at the caller.
        return (T) view;
    }

    /**
     * 设置TextView的值
     */
    public ViewHolder setText(int viewId, String text){

        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
    
    public ViewHolder setVisibility(int viewId, int visibility){

        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId){

        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public int getPosition() {
        return position;
    }
}
