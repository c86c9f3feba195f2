/*
 * BaseAdapter over image URL strings whose getView builds thumbnail items for the horizontal
 * scroll views in this package. A null or empty list is replaced by one "noImg" entry, which
 * getView shows as a text view with emptyText instead of an image. Real URLs are loaded with
 * Picasso into a square ImageView, with one mipmap used as both placeholder and error image.
 */
package com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片数据源适配器
 */
public class ImageListAdapter extends BaseAdapter {
    private LayoutInflater inflater; //布局填充器
    private List<String> imageUrls = new ArrayList<String>();;  //图片地址
    private String emptyText;

    //构造器
    public ImageListAdapter(Context context, List<String> imageUrls,String emptyText) {
        inflater = LayoutInflater.from(context);
        this.emptyText = emptyText;
        // Otherwise the caller's list is kept by reference, so later changes to it appear in
        // getCount and getView.
        if(imageUrls==null||imageUrls.size()==0) {
            this.imageUrls.add("noImg");
        }else{
            this.imageUrls = imageUrls;
        }
    }

    @Override
    public int getCount() {
        // The constructor always leaves a non-null list with at least one entry.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return imageUrls != null ? imageUrls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // Callers in this package always pass a null convertView, so each call inflates a new
        // item; the holder stored in the tag only serves reused views.
        if (convertView == null) {
            holder = new ImageViewHolder(this);
            if (null != imageUrls) {
                // Inflating against the parent without attaching gives the view layout params, and
                // MyHorizontalScrollView reads its item width from them.
                convertView = inflater.inflate(R.layout.out_patient_img_item, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_out_patient_img);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_no_img);
            }
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // Any entry equal to the sentinel string is shown as the empty text, not loaded.
        if(!imageUrls.get(position).equals("noImg")) {
            holder.textView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            // Both sides are AppUtil.dp2px of 74, computed with the application context.
            int imageSize= AppUtil.dp2px(holder.imageView.getContext().getApplicationContext(), 74.0F);
            Picasso.with(holder.imageView.getContext().getApplicationContext())
                    .load(imageUrls.get(position))
                    .placeholder(R.mipmap.general_jiazhai_192_152)
                    .error(R.mipmap.general_jiazhai_192_152)
                    .resize(imageSize, imageSize)
                    .into(holder.imageView);
        }else{
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(emptyText);
            holder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }



}
