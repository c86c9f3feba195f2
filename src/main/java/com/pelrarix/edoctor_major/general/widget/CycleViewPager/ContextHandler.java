/*
 * Handler that keeps the Context it was given; the implicit no-Looper super constructor binds it
 * to the creating thread's Looper.
 */
package com.pelrarix.edoctor_major.general.widget.CycleViewPager;

import android.content.Context;
import android.os.Handler;

public class ContextHandler extends Handler {
	Context context;
	public ContextHandler(Context context) {
		this.context = context;
	}
}
