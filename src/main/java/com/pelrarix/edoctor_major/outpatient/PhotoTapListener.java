package com.pelrarix.edoctor_major.outpatient;

import android.view.View;

import uk.co.senab.photoview.j;

/**
 * Either callback closes the preview, so a tap returns to the previous screen.
 */
class PhotoTapListener implements j {
	final PreviewPhotoActivity activity;
	
	PhotoTapListener(PreviewPhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(View view, float x, float y) {
		activity.finish();
	}

	@Override
	public void a() {
		activity.finish();
	}
}
