/*
 * Drag-driven state machine over a header, the content and a footer. dispatchTouchEvent turns
 * vertical finger motion into pullDownY or pullUpY and moves the state between INIT and the
 * release states; on release it enters REFRESHING or LOADING and calls the listener. onLayout
 * shifts all three views by pullDownY - pullUpY, so every change to those fields is followed by
 * requestLayout. animateBack eases the offset to its resting height, and the finish calls pass
 * through DONE, which shows the result for 500 ms before returning to INIT.
 */
package com.pelrarix.edoctor_major.general.widget.pullableview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container around one content view (its child in the layout). Pulling the
 * content down at its top and releasing past the refresh distance calls
 * PullRefreshListener.onRefresh; pulling it up at its bottom calls onLoadMore. The owner answers
 * with finishRefresh / finishLoadMore and a result: SUCCEED (0), FAIL (1) or NO_MORE (2).
 */
public class PullToRefreshLayout extends RelativeLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    public static final int NO_MORE = 2;

    /**
     * INIT and DONE are shared by both directions; 1 and 2 belong to pulling down, and 3 and 4 to
     * pulling up.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    private int state = INIT;
    private PullRefreshListener listener;

    private TextView headView;
    private TextView loadMoreView;
    private View pullableView;

    /**
     * Pixel offsets of the pull in each direction; the touch branches keep at most one of them
     * above 0.
     */
    private float pullDownY = 0;
    private float pullUpY = 0;
    private float lastY;
    /**
     * Set once a second finger goes down or up, which freezes the pull until the next ACTION_DOWN.
     */
    private boolean multiTouch;
    private float refreshDist;
    private float loadMoreDist;

    private boolean canPullDown = true;
    private boolean canLoadMore = true;

    /**
     * Kept so that a new touch or autoRefresh can stop a running slide-back before it overwrites
     * the offset.
     */
    private ValueAnimator backAnimator;

    public PullToRefreshLayout(Context context) {
        super(context);
        init();
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        refreshDist = dp(60);
        loadMoreDist = dp(60);
        headView = createStateView();
        loadMoreView = createStateView();
    }

    private TextView createStateView() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setHeight((int) dp(60));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be taken before the header is inserted at index 0, which would shift
        // it.
        if (getChildCount() > 0) {
            pullableView = getChildAt(0);
        }
        // The header comes first and the footer last in child order; their positions come from
        // onLayout, not from these params.
        addView(headView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(60)));
        addView(loadMoreView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(60)));
        updateTexts();
    }

    public void setOnRefreshListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Shows the refreshing header and starts a refresh as if the user had pulled.
     */
    public void autoRefresh() {
        cancelBack();
        pullUpY = 0;
        // Opening to exactly refreshDist matches the height animateBack settles at while
        // refreshing.
        pullDownY = refreshDist;
        changeState(REFRESHING);
        requestLayout();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /**
     * Ends a refresh: the header shows the result, then slides away.
     */
    public void finishRefresh(int result) {
        // Any result other than SUCCEED or FAIL shows the no-more text.
        finish(pullDownY, REFRESHING, headView, result == SUCCEED ? "刷新成功" : result == FAIL ? "刷新失败" : "没有更多数据了");
    }

    /**
     * Ends a load-more: the footer shows the result, then slides away.
     */
    public void finishLoadMore(int result) {
        finish(pullUpY, LOADING, loadMoreView, result == SUCCEED ? "加载成功" : result == FAIL ? "加载失败" : "没有更多数据了");
    }

    private void finish(float pulled, int busy, TextView view, String text) {
        // With the pull already at 0 nothing is visible, so no result is shown and a pending busy
        // state simply returns to INIT.
        if (pulled <= 0) {
            if (state == busy) {
                changeState(INIT);
            }
            return;
        }
        changeState(DONE);
        view.setText(text);
        // The DONE check skips the slide-back if a new drag changed the state during the 500 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == DONE) {
                    changeState(INIT);
                    animateBack();
                }
            }
        }, 500);
    }

    private void changeState(int to) {
        state = to;
        updateTexts();
    }

    private void updateTexts() {
        // INIT relabels both views, while the other states touch only their own view; DONE keeps
        // the result text set by finish.
        switch (state) {
            case INIT:
                headView.setText("下拉刷新");
                loadMoreView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                headView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadMoreView.setText("释放立即加载");
                break;
            case LOADING:
                loadMoreView.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    private boolean contentCanPullDown() {
        // Pulling starts only when the content cannot scroll further that way; direction -1 means
        // upward, so false means the content is at its top.
        return canPullDown && pullableView != null && !pullableView.canScrollVertically(-1);
    }

    private boolean contentCanPullUp() {
        return canLoadMore && pullableView != null && !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                multiTouch = false;
                // A new touch stops any slide-back, so the finger takes over the offset where it
                // stands.
                cancelBack();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                multiTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!multiTouch) {
                    // Halving adds resistance: a 100 px finger move shifts the content 50 px.
                    float dy = (ev.getY() - lastY) / 2;
                    // An open header takes every move, upward ones included, until it is back at
                    // 0. A new pull-down needs downward motion, no open footer, no load in
                    // progress and the content at its top.
                    if (pullDownY > 0 || (dy > 0 && pullUpY <= 0 && state != LOADING && contentCanPullDown())) {
                        // Clamped to the range 0 to the view height. For example, at 3x density a
                        // 240 px pull passes refreshDist 180 and switches to the release state.
                        pullDownY = Math.max(0, Math.min(pullDownY + dy, getMeasuredHeight()));
                        if (state != REFRESHING) {
                            changeState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
                        }
                    } else if (pullUpY > 0 || (dy < 0 && state != REFRESHING && contentCanPullUp())) {
                        // dy is negative when moving upward, so subtracting it grows the footer
                        // pull.
                        pullUpY = Math.max(0, Math.min(pullUpY - dy, getMeasuredHeight()));
                        if (state != LOADING) {
                            changeState(pullUpY >= loadMoreDist ? RELEASE_TO_LOAD : INIT);
                        }
                    }
                }
                lastY = ev.getY();
                if (pullDownY > 0 || pullUpY > 0) {
                    requestLayout();
                    // While pulled, the child receives a cancel instead of the move, so it ends
                    // its own handling of the gesture.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Entering the busy state before animateBack makes the slide stop at the header or
                // footer height instead of 0.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                animateBack();
                break;
            default:
                break;
        }
        super.dispatchTouchEvent(ev);
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Slides the header / footer back: to its own height while refreshing or loading, else away.
     */
    private void animateBack() {
        cancelBack();
        // Picks the direction from whichever offset is open; with both at 0, from equals to and
        // nothing runs.
        final boolean down = pullDownY > 0;
        float from = down ? pullDownY : pullUpY;
        float to;
        if (down) {
            // Example: released at 240 with refreshDist 180 while refreshing, the header slides to
            // 180; in any other state it slides to 0.
            to = state == REFRESHING ? Math.min(from, refreshDist) : 0;
        } else {
            to = state == LOADING ? Math.min(from, loadMoreDist) : 0;
        }
        if (from == to) {
            return;
        }
        backAnimator = ValueAnimator.ofFloat(from, to);
        backAnimator.setDuration(200);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (down) {
                    pullDownY = value;
                } else {
                    pullUpY = value;
                }
                requestLayout();
            }
        });
        backAnimator.start();
    }

    private void cancelBack() {
        if (backAnimator != null) {
            backAnimator.cancel();
            backAnimator = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // A positive offset moves everything down to reveal the header above the content; a
        // negative one moves it up to reveal the footer below.
        int offset = (int) (pullDownY - pullUpY);
        int headHeight = headView.getMeasuredHeight();
        headView.layout(0, offset - headHeight, width, offset);
        int contentBottom = offset;
        if (pullableView != null) {
            contentBottom = offset + pullableView.getMeasuredHeight();
            pullableView.layout(0, offset, width, contentBottom);
        }
        loadMoreView.layout(0, contentBottom, width, contentBottom + loadMoreView.getMeasuredHeight());
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
