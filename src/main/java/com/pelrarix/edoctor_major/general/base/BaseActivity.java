/*
 * Base for the app's screens. onCreate registers the activity with the application, wraps the
 * window content in a swipe-to-close sliding pane, tints a translucent status bar and starts
 * listening for connectivity changes. When the network is lost, the content is replaced by an
 * error layout whose retry button relaunches the screen. Loading and message dialogs close on
 * their own: a DelayedMessageTask thread sleeps and then posts to the DialogHandler, which
 * dismisses them on the main thread. Subclasses opt into "action.updateUI" broadcasts with
 * registerUpdateUIReceiver and react to them by overriding onUpdateUI.
 */
package com.pelrarix.edoctor_major.general.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelrarix.edoctor_major.AppApplication;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.ScreenUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.chemotherapy.ChemoPatientQueryActivity;
import com.pelrarix.edoctor_major.discuss.CaseTextDetailsActivity;
import com.pelrarix.edoctor_major.general.LoginActivity;
import com.pelrarix.edoctor_major.general.OneActivity;
import com.pelrarix.edoctor_major.general.tint.StatusBarTint;
import com.pelrarix.edoctor_major.general.widget.BaseSlidingPaneLayout;
import com.pelrarix.edoctor_major.general.widget.dialog.LoadingDialog;
import com.pelrarix.edoctor_major.general.widget.dialog.SimpleLoadingDialog;
import com.pelrarix.edoctor_major.main.MainActivity;
import com.pelrarix.edoctor_major.mine.MineActivity;
import com.pelrarix.edoctor_major.operation.OperationSchedulingActivity;
import com.pelrarix.edoctor_major.outpatient.PreviewPhotoActivity;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public class BaseActivity extends AppCompatActivity implements SlidingPaneLayout.PanelSlideListener {

    public UpdateUIBroadcastReceiver updateUIReceiver;
    LoadingDialog loadingDialog;
    SimpleLoadingDialog messageDialog;
    /**
     * Set to this in onCreate after the sliding pane is built. The helper classes use it for
     * top-activity checks and for relaunching, so it is null before onCreate.
     */
    Activity activity;
    /**
     * Written by ConnectivityReceiver and RetryClickListener, and holds the last active network
     * either of them read.
     */
    NetworkInfo networkInfo;
    private boolean isForeground = true;
    /**
     * Assigned only by ConnectivityReceiver when a connectivity broadcast arrives.
     * RetryClickListener reads it, so the retry button depends on a broadcast having been received
     * first.
     */
    ConnectivityManager connectivityManager;
    /**
     * Never reassigned, so onDestroy always tries to unregister it, even for OneActivity, where it
     * was never registered.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    /**
     * True while the error layout replaces the content. While it is true, showLoadingDialog passes
     * 0 instead of 50 dp, and RetryClickListener resets it.
     */
    boolean errorLayoutShown = false;
    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so it is bound to the main looper and its messages run on the UI thread.
     */
    Handler handler = new DialogHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.getInstance().addActivity(this);

        // The decor's first child is moved into the sliding pane here, so layouts set later land
        // inside that moved child and slide with it.
        setupSlidingPane();

        activity = this;
        // The four listed screens keep an opaque status bar. All others on API 19 and up draw
        // under translucent status and navigation bars and get a tinted status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && getClass() != OneActivity.class
                && getClass() != PreviewPhotoActivity.class
                && getClass() != CaseTextDetailsActivity.class
                && getClass() != ChemoPatientQueryActivity.class) {
            Window window = getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            applyStatusBar(this);
        }

        // Every screen except OneActivity reacts to network loss. Because the connectivity
        // broadcast is sticky, the receiver also fires right after registration with the current
        // state.
        if (getClass() != OneActivity.class) {
            registerConnectivityReceiver();
        }
    }

    /**
     * Each call creates a new receiver, and only the latest one is kept for onDestroy to
     * unregister.
     */
    public void registerUpdateUIReceiver() {
        updateUIReceiver = new UpdateUIBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.updateUI");
        registerReceiver(updateUIReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One try covers both calls. For OneActivity the connectivity receiver was never
        // registered, so unregisterReceiver throws IllegalArgumentException, which is swallowed
        // here.
        try {
            if (updateUIReceiver != null)
                unregisterReceiver(updateUIReceiver);
            if (connectivityReceiver != null)
                unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
    }

    public void onUpdateUI() {
    }

    public void registerConnectivityReceiver() {
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, networkFilter);
    }

    public void applyStatusBar(Activity activity) {
        applyStatusBar(activity, true);
    }

    /**
     * The tint is blue for MainActivity and MineActivity and white for the rest. Passing
     * isDarkMode false forces white, as showErrorLayout does, so even MineActivity turns white
     * there. The class test looks at this activity, not at the argument.
     */
    public void applyStatusBar(Activity activity, boolean isDarkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity, true);
        }
        StatusBarTint tintManager = new StatusBarTint(activity);
        tintManager.setTintEnabled(true);

        if (getClass() == MainActivity.class || getClass() == MineActivity.class) {
            tintManager.setTintResource(R.color.btn_blue);
        } else {
            tintManager.setTintResource(R.color.white);
        }

        if (!isDarkMode) {
            tintManager.setTintResource(R.color.white);
        }
    }

    public void showErrorLayout() {
        // Skipped for MainActivity, for OneActivity, and when this activity is not in front, so a
        // background screen keeps its content.
        if (getClass() != MainActivity.class && getClass() != OneActivity.class && AppUtil.isTopActivity(activity, AppUtil.getContextClassName(activity))) {
            errorLayoutShown = true;
            setContentView(R.layout.error_layout);
            findViewById(R.id.tv_shuaxin).setOnClickListener(new RetryClickListener(this));
            applyStatusBar(this, false);
        }
    }

    @TargetApi(19)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 创建加载中对话框
     *
     * @param message 要显示的信息
     */
    public void showLoadingDialog(String message) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        // While the error layout is showing, the third argument is 0; otherwise it is 50 dp
        // converted to pixels by AppUtil.dp2px.
        if (errorLayoutShown) {
            loadingDialog = LoadingDialog.create(
                    activity,
                    ScreenUtil.getStatusBarHeight(this),
                    0, ScreenUtil.getScreenWidth(this),
                    ScreenUtil.getScreenHeight(this));
        } else {
            loadingDialog = LoadingDialog.create(
                    activity,
                    ScreenUtil.getStatusBarHeight(this),
                    AppUtil.dp2px(activity, 50.0F), ScreenUtil.getScreenWidth(this),
                    ScreenUtil.getScreenHeight(this));
        }

        if (message != null && !message.equals("")) {
            loadingDialog.setMessage(message);
        }

        // A touch outside does not close it, but back does, because it stays cancelable.
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }

        // Auto-dismiss: the task sleeps 20 × 500 = 10000 ms and posts message 1, and the handler
        // then closes both dialogs. A new timer starts on every call.
        new Thread(new DelayedMessageTask(this, 20)).start();
    }

    /**
     * Posts message 2 after 1 × 500 = 500 ms, which closes the message dialog as well as the
     * loading dialog. Nothing is scheduled if no loading dialog was ever created.
     */
    public void dismissLoadingDelayed() {
        if (loadingDialog != null)
            new Thread(new DelayedMessageTask(this, 1)).start();
    }

    /**
     * 显示一条消息的对话框
     *
     * @param message 显示的消息
     */
    public void showMessageDialog(String message) {
        if (messageDialog != null && messageDialog.isShowing())
            messageDialog.dismiss();
        messageDialog = SimpleLoadingDialog.create(
                activity,
                ScreenUtil.getStatusBarHeight(this),
                0, ScreenUtil.getScreenWidth(this),
                ScreenUtil.getScreenHeight(this));
        if (message != null && !message.equals("")) {
            messageDialog.setMessage(message);
        }

        // Unlike the loading dialog, this one closes on an outside touch. It also closes after 10
        // s through the same 20-unit task.
        if (!messageDialog.isShowing() && !isFinishing()) {
            messageDialog.setCanceledOnTouchOutside(true);
            messageDialog.setCancelable(true);
            messageDialog.show();
        }
        new Thread(new DelayedMessageTask(this, 20)).start();
    }

    public void dismissDialogs() {
        // Any exception thrown while dismissing is turned into a toast rather than propagated.
        try {
            Logger.getInstance().info("ProgressDialog", "dismiss-" + AppUtil.getContextClassName(this));
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
            }

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            ToastUtil.showToastRes(this, R.string.dialog_err);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isForeground) {
            isForeground = true;
        }

        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        XGPushManager.onActivityStarted(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marked as background only when no screen of the app is in front, not merely when this
        // activity is covered.
        if (!AppUtil.isAppInForeground(activity)) {
            isForeground = false;
        }
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns its extras, which UpdateUIBroadcastReceiver
        // and RetryClickListener read.
        setIntent(intent);
    }

    /**
     * Hides the status bar with FLAG_FULLSCREEN, and on API 19 and up also sets system UI
     * visibility flags on the decor view.
     */
    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    private long lastTimeMillis = 0;

    private void setupSlidingPane() {
        if (isSlidingEnabled() && getClass() != OneActivity.class && getClass() != MainActivity.class && getClass() != LoginActivity.class && getClass() != OperationSchedulingActivity.class) {
            BaseSlidingPaneLayout slidingPaneLayout = new BaseSlidingPaneLayout(this);
            try {
                // mOverhangSize is a private SlidingPaneLayout field reached through reflection.
                // If it cannot be set, the stack trace is printed and the layout keeps its default
                // overhang.
                Field mOverhangSize = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
                mOverhangSize.setAccessible(true);
                mOverhangSize.set(slidingPaneLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            slidingPaneLayout.setPanelSlideListener(this);
            slidingPaneLayout.setSliderFadeColor(getResources()
                    .getColor(android.R.color.transparent));

            // The first child is an empty pane lying under the content
            View rightView = new View(this);
            rightView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // Index 0 is the empty pane that is revealed underneath as the content is dragged to
            // the right.
            slidingPaneLayout.addView(rightView, 0);

            // Take the first child out of the decor view, keeping a reference to it
            ViewGroup decor = (ViewGroup) getWindow().getDecorView();
            ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
            // Gives the moved content an opaque background, so nothing shows through it while it
            // slides over the empty pane.
            decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));
            decor.removeView(decorChild);

            // Add the sliding layout to the decor view
            // and the old content as the second child of the sliding layout
            decor.addView(slidingPaneLayout);
            // At index 1 the old content becomes the sliding pane, and opening it fully triggers
            // onPanelOpened.
            slidingPaneLayout.addView(decorChild, 1);
        }
    }

    /**
     * Read during onCreate, so an override must not rely on state that a subclass sets after
     * calling super.onCreate.
     */
    protected boolean isSlidingEnabled() {
        return true;
    }

    @Override
    public void onPanelClosed(View panel) {

    }

    @Override
    public void onPanelOpened(View panel) {
        // Dragging the content fully open finishes the screen. The exit animation slides it out to
        // the right, with no enter animation for the screen beneath.
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 通过registerUpdateUIReceiver()注册，收到广播时调用onUpdateUI()
     */
    public static class UpdateUIBroadcastReceiver extends BroadcastReceiver {

        final BaseActivity activity;

        public UpdateUIBroadcastReceiver(BaseActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.getInstance().info("UpdateUIBroadcastReceiver", "接收广播");
            // Extras are copied into the activity's own intent only when they contain
            // customContent, so onUpdateUI can read them through getIntent. Senders must attach
            // extras, because getExtras() is dereferenced directly.
            if (intent.getExtras().getString("customContent") != null) {
                activity.getIntent().putExtras(intent.getExtras());
            }
            // Only the screen in front refreshes. A background activity keeps the merged extras,
            // but onUpdateUI is not called.
            if (AppUtil.isTopActivity(activity.activity, AppUtil.getContextClassName(activity.activity))) {
                activity.onUpdateUI();
            }
        }
    }
}
