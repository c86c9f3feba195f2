/*
 * Keeps PreviewPhotoActivity's current index and its "n/total" label in step with the page the
 * user swipes to. Scroll progress and scroll-state changes are ignored.
 */
package com.pelrarix.edoctor_major.outpatient;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {

	final PreviewPhotoActivity activity;
	
	PreviewPageChangeListener(PreviewPhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		// Position is 0-based, so the first of four images shows "1/4".
		activity.indexText.setText(String.valueOf(activity.currentPosition + 1) + "/" + activity.imageCount);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
