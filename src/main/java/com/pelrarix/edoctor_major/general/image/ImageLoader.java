/*
 * Static helpers around Picasso that share one placeholder, which is also the error image. display
 * loads a circular avatar at a fixed pixel size, load puts an image into an existing view, and
 * createImageView wraps load around a new centre-cropped ImageView.
 */
package com.pelrarix.edoctor_major.general.image;

import android.content.Context;
import android.widget.ImageView;

import com.pelrarix.edoctor_major.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads images from the server with Picasso.
 */
public class ImageLoader {

    /**
     * Loads an avatar as a circle of the given radius (px). The doctor's own avatar (isOwn) can
     * be changed by an upload, so it is always fetched again rather than taken from the caches.
     */
    public static void display(ImageView imageView, int radius, String url, Context context, boolean isOwn) {
        // An empty URL becomes null, because Picasso rejects an empty path while a null one just
        // shows the placeholder. Example: radius 40 asks for an 80x80 image, centre-cropped before
        // BitmapCircleTransform turns it into a circle.
        RequestCreator request = Picasso.with(context).load(url == null || url.length() == 0 ? null : url)
                .placeholder(R.mipmap.general_jiazhai_192_152)
                .error(R.mipmap.general_jiazhai_192_152)
                .resize(radius * 2, radius * 2)
                .centerCrop()
                .transform(new BitmapCircleTransform());
        // NO_CACHE and NO_STORE skip reading and writing Picasso's memory cache.
        // NetworkPolicy.NO_CACHE skips the disk and HTTP cache, so the file is always fetched
        // again.
        if (isOwn) {
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .networkPolicy(NetworkPolicy.NO_CACHE);
        }
        request.into(imageView);
    }

    /**
     * Loads an image as it is.
     */
    public static void load(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(url == null || url.length() == 0 ? null : url)
                .placeholder(R.mipmap.general_jiazhai_192_152)
                .error(R.mipmap.general_jiazhai_192_152)
                .into(imageView);
    }

    /**
     * A new ImageView filled with the image, e.g. a banner page.
     */
    public static ImageView createImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        load(context, url, imageView);
        return imageView;
    }
}
