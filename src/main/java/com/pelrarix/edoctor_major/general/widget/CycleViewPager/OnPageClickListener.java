/*
 * Callback for a tap on a carousel page; it receives that page's topic, the pager's current
 * position and the tapped view.
 */
package com.pelrarix.edoctor_major.general.widget.CycleViewPager;

import android.view.View;

import com.pelrarix.edoctor_major.business.entity.ResearchTopics;

public interface OnPageClickListener {
	public void onItemClick(ResearchTopics topic, int position, View imageView);
}
