/*
 * Fragment that shows a list of ImageViews in a BaseViewPager with a row of dot indicators,
 * optionally as a loop with timed auto-advance. onCreateView must run first, since it finds the
 * views and creates the AutoScrollHandler that setData, setScrollable and startAutoPlay rely on.
 * setData fills the shared imageViews list that ImagePagerAdapter reads. startAutoPlay posts
 * AutoScrollTask, which messages the handler, which moves the page and reposts the task. Page
 * callbacks keep currentPosition, isDragging and lastTouchTime current for the handler, the task
 * and PageClickListener.
 */
package com.pelrarix.edoctor_major.general.widget.CycleViewPager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.entity.ResearchTopics;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

	private LinearLayout indicatorLayout; //小圆点页面指示器
	private ImageView[] indicators; //小圆点页面指示器
	/**
	 * Shared by reference with the adapter, handler and task; setData refills this list in place
	 * instead of replacing it.
	 */
	List<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * Auto-advance delay in milliseconds, read each time the task is posted.
	 */
	int intervalMillis = 5000;

	ContextHandler handler;

	BaseViewPager viewPager;
	private ImagePagerAdapter pagerAdapter;

	Context context;
	int currentPosition = 0; //当前的当面

	OnPageClickListener pageClickListener;
	List<ResearchTopics> topics;

	private FrameLayout contentFrame;
	private BaseViewPager lockablePager;

	boolean isDragging = false; //是否正在拖动
	private boolean loopEnabled = false; //是否支持循环轮播
	boolean autoPlaying = false; //自动播放
	/**
	 * Set when a drag settles or a page auto-advances; AutoScrollTask measures idle time from it.
	 */
	long lastTouchTime = 0;

	/**
	 * Message codes that AutoScrollHandler compares against msg.what.
	 */
	int MSG_NEXT = 100;
	int MSG_RESTART_TIMER = 101;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_contet, null);
        viewPager = (BaseViewPager) contentView.findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) contentView.findViewById(R.id.layout_viewpager_indicator);
        contentFrame = (FrameLayout) contentView.findViewById(R.id.layout_viewager_content);
		context = getActivity();
		// Created here, so auto-play cannot be started before onCreateView.
		handler = new AutoScrollHandler(this, getActivity());
		return contentView;
	}

	public void setData(List<ImageView> imageViews, List<ResearchTopics> topics, OnPageClickListener clickListener){
		setData(imageViews, topics, clickListener, 0);
	}

	/**
	 * 加载图片
	 */
	public void setData(List<ImageView> imageViews, List<ResearchTopics> topics, OnPageClickListener clickListener, int defaultIndex){
		pageClickListener = clickListener;
		this.topics = topics;
		this.imageViews.clear();

		// Empty input hides the whole content frame and leaves the adapter and indicators
		// unchanged.
		if(imageViews.size() == 0){
			contentFrame.setVisibility(View.GONE);
		}else{
            for(ImageView iv : imageViews){
                this.imageViews.add(iv);
            }
			// 创建小圆点指示器
			indicators = new ImageView[imageViews.size()];
			// In loop mode two pages get no dot, so 5 views give 3 dots. This needs at least 2
			// views, or the array size is negative.
			if (loopEnabled)
				indicators = new ImageView[imageViews.size() - 2];

			indicatorLayout.removeAllViews();
			for (int i = 0; i < indicators.length; i++) {
                View layout = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_indicator, null);
                indicators[i] = (ImageView) layout.findViewById(R.id.image_indicator);
				LinearLayout line = new LinearLayout(context);
				Drawable d = getResources().getDrawable(R.drawable.radius_bule_tip);
				// Each dot sits in a cell twice as wide as the blue dot drawable's minimum height
				// and as tall as it; a 10 px height gives a 20 x 10 cell.
				line.setLayoutParams(new LinearLayout.LayoutParams(d.getMinimumHeight()*2, d.getMinimumHeight()));
                line.addView(layout);
				indicatorLayout.addView(line);
			}


			pagerAdapter = new ImagePagerAdapter(this);
			// Highlights the first dot before any page is selected.
			updateIndicators(0);
			viewPager.setOffscreenPageLimit(3); //设置预加载
			viewPager.setOnPageChangeListener(this);
			viewPager.setAdapter(pagerAdapter);

			// The range check uses the caller's list. Loop mode adds 1 to skip the leading page,
			// so defaultIndex 2 opens item 3; an out-of-range index opens item 1 in loop mode or 0
			// otherwise.
			if(defaultIndex >= 0 && defaultIndex < imageViews.size())
				viewPager.setCurrentItem(loopEnabled ? defaultIndex + 1 : defaultIndex);
			else
				viewPager.setCurrentItem(loopEnabled ? 1 : 0);

		}
	}
	

	/**
	 * 重新布局indicator
	 */
	public void layoutIndicator(){
		// These rules take effect only when indicatorLayout's parent is a RelativeLayout; they pin
		// the dots to the bottom centre.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicatorLayout.setLayoutParams(lp);
	}

	/**
	 * 设置循环轮播
	 */
	public void setLoopEnabled(boolean loopEnabled) {
		// setData reads this when it sizes the indicators and picks the start page, so set it
		// before setData for it to affect them.
		this.loopEnabled = loopEnabled;
	}

	/**
	 * 设设置是否支持循环轮播
	 * @return
	 */
	public boolean isLoopEnabled() {
		return loopEnabled;
	}

	/**
	 * 开启自动播放
	 */
	public void startAutoPlay(boolean autoPlay){
		// Loop mode is turned on even when autoPlay is false. The first run is posted one full
		// interval later, and AutoScrollHandler posts later runs.
		autoPlaying = autoPlay;
		loopEnabled = true;
		if(autoPlaying)
			handler.postDelayed(autoScrollTask, intervalMillis);
	}

	/**
	 * One shared instance, so the handler's removeCallbacks can cancel the pending run before it
	 * posts the next.
	 */
	final Runnable autoScrollTask = new AutoScrollTask(this);



	public void setIntervalMillis(int intervalMillis) {
		// A run that is already posted keeps its old delay; the new value applies from the next
		// post and to AutoScrollTask's idle threshold.
		this.intervalMillis = intervalMillis;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// While this is set, AutoScrollHandler skips paging but still reschedules.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			isDragging = true;
		}else {
			// On idle, lastTouchTime is reset so auto-advance waits a full interval. The pager
			// then jumps without animation to currentPosition, which onPageSelected may have moved
			// from an edge page to its twin. Example: with 5 pages in loop mode, settling on page
			// 4 sets currentPosition 1, so the pager snaps to 1.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if ( lockablePager != null){
					lockablePager.setScrollable(true);
				}
				lastTouchTime = System.currentTimeMillis();

				viewPager.setCurrentItem(currentPosition, false);
			}
			// The settling state also clears the drag flag.
			isDragging = false;
		}
	}

	/**
	 * Required by OnPageChangeListener; scroll offsets are not used.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Index of the last page. In loop mode page 0 maps to the second-to-last page, the last
		// page maps to 1, and the dot index is currentPosition minus 1. Example with 5 pages: page
		// 0 gives currentPosition 3 and dot 2; page 4 gives currentPosition 1 and dot 0.
		int total = imageViews.size() - 1;
		currentPosition = position;
		if (loopEnabled) {
			if (position == 0) {
				currentPosition = total - 1;
			}else if (position == total) {
				currentPosition = 1;
			}

			position = currentPosition - 1;
		}
		updateIndicators(position);
	}

	/**
	 * 设置viewpager可滑动
	 * @param scrollable
     */
	public void setScrollable(boolean scrollable) {
		// viewPager is only set in onCreateView, so that must run first.
		viewPager.setScrollable(scrollable);
	}

	/**
	 * 更新指示器
	 */
	private void updateIndicators(int position) {
		// Every dot is reset to grey first, so only one dot is blue, or none when position is at
		// or past the dot count.
		for (ImageView indicator : indicators) {
			indicator.setBackgroundResource(R.drawable.radius_gray_tip);
		}
		if(indicators.length > position)
			indicators[position].setBackgroundResource(R.drawable.radius_bule_tip);
	}
}
