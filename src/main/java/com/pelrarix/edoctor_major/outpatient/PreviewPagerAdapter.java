/*
 * Supplies ViewPager pages from a list of prebuilt photo views. The count is read once at
 * construction, so views added to the list later are not paged.
 */
package com.pelrarix.edoctor_major.outpatient;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PreviewPagerAdapter extends PagerAdapter {
		
	final PreviewPhotoActivity activity;
	private ArrayList<View> photoViews;
	
    private int count;

    public PreviewPagerAdapter(PreviewPhotoActivity activity, ArrayList<View> photoViews) {
        this.activity = activity;
        this.photoViews = photoViews;
        count = photoViews == null ? 0 : photoViews.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
        // rebuild it.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(photoViews.get(position % count));
    }

    @Override
    public Object instantiateItem(View view, int position) {
        // position % count keeps the index inside the list; for example, with three views,
        // position 4 uses index 1.
        try {
            ((ViewPager) view).addView(photoViews.get(position % count), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoViews.get(position % count);
    }

    @Override
    public void finishUpdate(View container) {
    }

 

}
