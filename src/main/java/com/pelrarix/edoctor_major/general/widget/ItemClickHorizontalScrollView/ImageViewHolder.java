/*
 * Holds the image and text views of one ImageListAdapter item, stored in the item's tag, together
 * with the adapter that made it.
 */
package com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ImageListAdapter列表项控件持有者
 */
class ImageViewHolder {
    final ImageListAdapter owner;

    ImageViewHolder(ImageListAdapter imageListAdapter) {
        owner = imageListAdapter;
    }

    ImageView imageView;
    TextView textView;
}
