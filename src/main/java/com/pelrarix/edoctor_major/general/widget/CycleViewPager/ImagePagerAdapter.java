/*
 * PagerAdapter whose pages are the fragment's own ImageView objects. It counts and fetches them
 * live from CycleViewPager.imageViews, and each page object is the view itself, so the container
 * adds it on create and removes it on destroy.
 */
package com.pelrarix.edoctor_major.general.widget.CycleViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ImagePagerAdapter extends PagerAdapter {
    final CycleViewPager pager;

    ImagePagerAdapter(CycleViewPager cycleViewPager) {
        pager = cycleViewPager;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        return createItemView(viewGroup, position);
    }

    @Override
    public int getCount() {
        return pager.imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 创建ImageView
     * @param viewGroup
     * @param position
     * @return
     */
    public View createItemView(ViewGroup viewGroup, int position) {
        // The same ImageView instance is reused, so it can be added only while it has no parent;
        // destroyItem detaches it. Each instantiation replaces the view's click listener with a
        // new PageClickListener.
        ImageView imageView = pager.imageViews.get(position);
        if(pager.pageClickListener != null) {
            imageView.setOnClickListener(new PageClickListener(this));
        }
        viewGroup.addView(imageView);
        return imageView;
    }

    @Override
    public int getItemPosition(Object obj) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page.
        return PagerAdapter.POSITION_NONE;
    }

}
