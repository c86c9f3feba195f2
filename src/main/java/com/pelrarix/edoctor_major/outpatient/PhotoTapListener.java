/*
 * Closes the photo preview on any tap, whether on the photo or outside it. PreviewPhotoActivity
 * attaches a new instance to each photo.
 */
package com.pelrarix.edoctor_major.outpatient;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final PreviewPhotoActivity activity;
	
	PhotoTapListener(PreviewPhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPhotoTap(View view, float x, float y) {
		activity.finish();
	}

	public void onOutsidePhotoTap() {
		activity.finish();
	}
}
