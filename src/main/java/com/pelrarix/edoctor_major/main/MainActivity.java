/*
 * Home screen for a signed-in doctor. It loads the stored profile, tags crash reports with that
 * user, builds a grid of four feature modules gated by roles, shows a news list and registers for
 * push messages. The grid is built first with zero counts and rebuilt by loadModules each time the
 * pending-count request answers. Helper classes in this package hold this activity and read or
 * write its package-private fields (context, refreshLayout, scrollView, newsList, newsListView,
 * newsAdapter, pushRetryCount) directly, so those fields must stay visible to the package.
 */
package com.pelrarix.edoctor_major.main;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelrarix.edoctor_major.AppApplication;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.NewsPresenter;
import com.pelrarix.edoctor_major.business.api.WaitCountRequest;
import com.pelrarix.edoctor_major.business.entity.HomePageModule;
import com.pelrarix.edoctor_major.business.entity.News;
import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.pelrarix.edoctor_major.business.util.Logger;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.chemotherapy.ChemotherapyActivity;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.image.ImageLoader;
import com.pelrarix.edoctor_major.general.widget.NoScrollListView;
import com.pelrarix.edoctor_major.general.widget.adapter.CommonAdapter;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullToRefreshLayout;
import com.pelrarix.edoctor_major.general.widget.pullableview.PullableScrollView;
import com.pelrarix.edoctor_major.main.homepage.HomePageModuleAdapter;
import com.pelrarix.edoctor_major.mine.MineActivity;
import com.pelrarix.edoctor_major.operation.OperationReservationActivity;
import com.pelrarix.edoctor_major.outpatient.OutpatienAuditActivity;
import com.pelrarix.edoctor_major.push.MessageReceiver;
import com.pelrarix.edoctor_major.report.PatientCounselingActivity;
import com.tencent.android.tpush.XGPushActivity;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushReceiver;
import com.tencent.android.tpush.service.XGPushService;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The same object as this activity, set in onCreate; helper classes use it for toasts,
     * preferences and intents.
     */
    Context context;
    private GridView moduleGrid;
    /**
     * Backs the grid; its index order must match the position cases in onItemClick: 0 audit, 1
     * report, 2 operation, 3 chemotherapy.
     */
    private ArrayList<HomePageModule> modules;
    private HomePageModuleAdapter moduleAdapter;
    PullToRefreshLayout refreshLayout;
    PullableScrollView scrollView;
    /**
     * Replaced by createNewsAdapter each time a non-empty news list arrives.
     */
    CommonAdapter<News> newsAdapter;
    NoScrollListView newsListView;
    /**
     * Holds the last non-empty news list; item clicks index into it, so it must match what the
     * adapter shows.
     */
    List<News> newsList;
    private ImageButton headButton;
    /**
     * Set in onUpdateUI and read for roles and user id by loadModules, onItemClick,
     * openTargetFromIntent and registerPush; onCreate loads its own local copy and does not set
     * this field.
     */
    private UserInfo userInfo;
    private TextView titleView;
    /**
     * Sent with every module launch; onActivityResult reacts to any OK result whatever its request
     * code.
     */
    private final int REQUEST_CODE = 202;
    /**
     * Time of the last back press that showed the exit hint.
     */
    long lastBackPressTime = 0;
    /**
     * Failed push registrations retried so far; PushRegisterCallback increments it and stops
     * retrying at 5.
     */
    int pushRetryCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        // A null username chooses the other crash user id format below.
        String username = PrefsUtil.getString(this, "username");
        String userId = PrefsUtil.getString(this, "userid");
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userInfo = userInfoDao.load(userId);
        String name = userInfo.getUser().getName();
        // With a saved username the crash id is username + name + userId, e.g. "u" + "N" + "7"
        // gives "uN7"; without one it is "N7" and an extra user-data entry is added.
        if (username != null) {
            CrashReport.setUserId(this, username + name + userId);
        } else {
            CrashReport.setUserId(this, name + userId);
            CrashReport.putUserData(context, getString(R.string.wx_login), getString(R.string.yes));
        }
        CrashReport.putUserData(context, "userid", userId);
        CrashReport.putUserData(context, "doctorName", name);
        String doctorId = userInfo.getDoctorId();
        CrashReport.putUserData(context, "doctorId", doctorId);
        // Order matters: initViews finds headButton and moduleGrid, onUpdateUI uses them and sets
        // the userInfo field, and registerPushServices then reads the user id from that field.
        initViews();
        onUpdateUI();
        registerPushServices();
    }

    private void initViews() {
        // On the home page the shared title bar hides its back button and the v_nomian view and
        // shows the head button instead.
        View backButton = findViewById(R.id.btn_back);
        backButton.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.home_page_title);
        findViewById(R.id.title_bgcolor).setBackgroundColor(getResources().getColor(R.color.btn_blue));
        titleView.setTextColor(Color.WHITE);
        findViewById(R.id.v_nomian).setVisibility(View.GONE);
        headButton = (ImageButton) findViewById(R.id.ib_user_head);
        headButton.setVisibility(View.VISIBLE);
        headButton.setOnClickListener(this);
        moduleGrid = (GridView) findViewById(R.id.gvModule);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        scrollView = (PullableScrollView) findViewById(R.id.psv_main);
        // Starts the async pending-count request; WaitCountHandler rebuilds the grid with the real
        // counts when it answers.
        loadWaitCount();
        newsListView = (NoScrollListView) findViewById(R.id.list_news);
        // Pulling down reloads news and counts; pulling up is answered with no more data.
        refreshLayout.setOnRefreshListener(new MainRefreshListener(this));
        // One-shot listener that scrolls the page back to the top after the news list's first
        // layout.
        newsListView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToTopListener(this));
    }

    @Override
    public void onUpdateUI() {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        String userId = PrefsUtil.getString(this, "userid");
        Logger.getInstance().debug("userid", userId);
        userInfo = userInfoDao.load(userId);
        Logger.getInstance().debug("userHead", userInfo.getUser().getIcon());
        // Shows the user's icon in the head button, passing 17 dp converted to pixels for the
        // current screen density.
        ImageLoader.display(headButton, AppUtil.dp2px(context, 17.0F), userInfo.getUser().getIcon(),
                context, true);
        // Builds the grid at once with zero counts so it can be used before the count request
        // answers.
        loadModules(0,0);
        // Must run after userInfo is set, because the audit cases pass its roles on.
        openTargetFromIntent();
        loadNews();
    }


    /**
     * 打开相应的Activity
     */
    private void openTargetFromIntent() {
        // Routes a launch extra "toTitle" to a feature screen and hands the same value on in a new
        // bundle.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("toTitle") != null) {
                String toActivity = getIntent().getExtras().getString("toTitle");
                Bundle bundle = new Bundle();
                bundle.putString("toTitle", toActivity);
                Logger.getInstance().info("toActivity", toActivity);
                Intent intent = new Intent();
                // Both audit cases open the same screen with the user's roles; they differ only in
                // the toTitle value passed along.
                switch (toActivity) {
                    case "operation": //手术
                        intent.setClass(this, OperationReservationActivity.class);
                        break;
                    case "report": //报告
                        intent.setClass(this, PatientCounselingActivity.class);
                        break;
                    case "chemo": //化疗
                        intent.setClass(this, ChemotherapyActivity.class);
                        break;
                    case "audit_submit": //审核提交
                        intent.putStringArrayListExtra("roles", userInfo.getRoles());
                        intent.setClass(this, OutpatienAuditActivity.class);
                        break;
                    case "audit_pass": //审核通过
                        intent.putStringArrayListExtra("roles", userInfo.getRoles());
                        intent.setClass(this, OutpatienAuditActivity.class);
                        break;
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * 获取待办条数
     */
    final void loadWaitCount() {
        // The answer goes to WaitCountHandler, which calls loadModules with the outpatient and
        // report counts; an error is only logged and the current grid stays.
        new WaitCountRequest().queryWaitCount().setCallback(new WaitCountHandler(this));
    }

    /**
     * 创建模块
     */
    void loadModules(int outpatientCount,int reportCount) {
        // Rebuilds the list and adapter from scratch on every call; the order of the adds below
        // fixes the grid positions used by onItemClick.
        String[] moduleNames = getResources().getStringArray(R.array.home_page_modules);
        modules = new ArrayList<>();
        // The audit module's last argument is always true; each other module gets true only when
        // the roles list holds its matching role.
        HomePageModule openExamine = new HomePageModule(moduleNames[0], R.mipmap.home_exanmine,
                "com.pelrarix.edoctor_major.outpatient.OutpatienAuditActivity", outpatientCount, true);
        HomePageModule patientReport = new HomePageModule(moduleNames[1], R.mipmap.home_report,
                "com.pelrarix.edoctor_major.report.PatientCounselingActivity", reportCount,
                userInfo.getRoles().contains("DOCTOR_REPORT"));
        modules.add(openExamine);
        modules.add(patientReport);
        // Operation and chemotherapy always get a count of 0; only audit and report show the
        // counts passed in.
        HomePageModule operationRecord = new HomePageModule(moduleNames[2], R.mipmap.home_operation,
                "com.pelrarix.edoctor_major.operation.OperationActivity", 0,
                userInfo.getRoles().contains("DOCTOR_OPERATION"));
        HomePageModule chemotherapy = new HomePageModule(moduleNames[3], R.mipmap.home_chemo,
                "com.pelrarix.edoctor_major.chemotherapy.ChemotherapyActivity", 0,
                userInfo.getRoles().contains("DOCTOR_CHEMO"));
        modules.add(operationRecord);
        modules.add(chemotherapy);
        // A new adapter is set on each call so the grid redraws with the new counts.
        moduleAdapter = new HomePageModuleAdapter(context, modules);
        moduleGrid.setAdapter(moduleAdapter);
        moduleGrid.setOnItemClickListener(this);
    }

    /**
     * 创建新闻列表
     */
    final void loadNews() {
        new NewsPresenter().loadNewsList().setNewsListListener(new NewsCallback(this));
    }

    /**
     * 新闻列表适配器
     */
    final void createNewsAdapter() {
        newsAdapter = new NewsAdapter(this, context, newsList, R.layout.lv_news_item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String activityName;
        try {
            // Position 0 has no role check; positions 1 to 3 need DOCTOR_REPORT, DOCTOR_OPERATION
            // and DOCTOR_CHEMO, and without the role a toast is shown and nothing opens.
            switch (position) {
                case 1://报告
                    if (!userInfo.getRoles().contains("DOCTOR_REPORT")) {
                        ToastUtil.showToast(context, getString(R.string.insufficient_authority));
                        return;
                    }
                    break;
                case 2://手术
                    if (!userInfo.getRoles().contains("DOCTOR_OPERATION")) {
                        ToastUtil.showToast(context, getString(R.string.insufficient_authority));
                        return;
                    }
                    break;
                case 3://化疗
                    if (!userInfo.getRoles().contains("DOCTOR_CHEMO")) {
                        ToastUtil.showToast(context, getString(R.string.insufficient_authority));
                        return;
                    }
                    break;
            }
            activityName = modules.get(position).getActivityName();
            Intent intent = new Intent();
            // The target is resolved from its class name; any exception here, such as an unknown
            // name, goes to the catch and shows a coming-soon toast instead.
            Class<?> targetClass = Class.forName(activityName);
            intent.setClass(context, targetClass);
            intent.putStringArrayListExtra("roles", userInfo.getRoles());
            // Started for result so the opened screen can ask for a count refresh when it returns.
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Logger.getInstance().debug("moudle", e.getMessage());
            ToastUtil.showToast(context, getString(R.string.coming_soon));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result whose extras hold isUpdateModule equal to "yes" starts a new count
        // request, which then rebuilds the grid.
        if (resultCode == RESULT_OK) {
            String isUpdate = data.getExtras().getString("isUpdateModule");
            if (isUpdate != null && isUpdate.equals("yes")) loadWaitCount();
        }
    }

    @Override
    public void onBackPressed() {
        // Two-press exit: a press more than 2000 ms after the recorded time only shows a hint and
        // records the time. E.g. presses at t=0 and t=1500 exit, while presses at t=0 and t=2500
        // show the hint twice.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            ToastUtil.showToastRes(context, R.string.exit_system);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            // These keys are read before all preferences are wiped and written back afterwards, so
            // login, token and sound or vibration settings survive while every other key is
            // cleared.
            String username = PrefsUtil.getString(context, "username");
            String toEmail = PrefsUtil.getString(context, "toEmail");
            String isVibrator = PrefsUtil.getString(context, "isVibrator");
            String isMusic = PrefsUtil.getString(context, "isMusic");
            String access = PrefsUtil.getString(context, "access_token");
            String openid = PrefsUtil.getString(context, "openid");
            String unionid = PrefsUtil.getString(context, "unionid");
            String refresh = PrefsUtil.getString(context, "refresh_token");
            String loginState = PrefsUtil.getString(context, "loginState");
            String userId = PrefsUtil.getString(context, "userid");
            String password = PrefsUtil.getString(context, "password");
            PrefsUtil.clearAll(context);
            PrefsUtil.putString(context, "username", username);
            PrefsUtil.putString(context, "userid", userId);
            PrefsUtil.putString(context, "password", password);
            PrefsUtil.putString(context, "loginState", loginState);
            PrefsUtil.putString(context, "toEmail", toEmail);
            PrefsUtil.putString(context, "unionid", unionid);
            PrefsUtil.putString(context, "isMusic", isMusic);
            PrefsUtil.putString(context, "isVibrator", isVibrator);
            PrefsUtil.putString(context, "access_token", access);
            PrefsUtil.putString(context, "openid", openid);
            PrefsUtil.putString(context, "refresh_token", refresh);
            // ISPUSH is reset to false; PushRegisterCallback sets it to true again after the next
            // successful registration.
            PrefsUtil.putBoolean(context, "ISPUSH", false);
            // Shutdown order: tell the analytics library the process is ending, run the
            // application-wide exit, release a sound pool, ask the activity manager to restart the
            // package, then kill this process.
            MobclickAgent.onKillProcess(context);
            AppApplication.getInstance().exit();
            @SuppressWarnings("deprecation")
            SoundPool pool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            pool.release();
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            @SuppressWarnings("deprecation")
            String packageName = getPackageName();
            am.restartPackage(packageName);
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the head button uses this listener, and it opens MineActivity.
        switch (v.getId()) {
            case R.id.ib_user_head:
                startActivity(new Intent(this, MineActivity.class));
                break;
        }
    }

    /**
     * 注册推送服务
     */
    private void registerPushServices() {
        // Each push component is enabled in the package manager before registering, because a
        // disabled component cannot be started by the system.
        enableComponent(context, XGPushService.class.getName());
        enableComponent(context, XGPushReceiver.class.getName());
        enableComponent(context, XGPushActivity.class.getName());
        enableComponent(context, MessageReceiver.class.getName());
        XGPushConfig.enableDebug(this, true);
        registerPush();
    }

    /**
     * 注册推送
     */
    final void registerPush(){
        // Uses the user's id as the push account; PushRegisterCallback calls this again after a
        // failure, so it must stay safe to call repeatedly.
        XGPushManager.registerPush(getApplicationContext(),userInfo.getUser().getId(),
                new PushRegisterCallback(this));
    }

    /**
     * Enables a component of this app by class name and skips the write if it is already enabled;
     * DONT_KILL_APP keeps the running process alive during the change, and a null package manager
     * makes the call do nothing.
     */
    private static void enableComponent(Context context, String componentName) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return;
        }
        final ComponentName component = new ComponentName(context.getPackageName(), componentName);
        final int state = packageManager.getComponentEnabledSetting(component);
        if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            packageManager.setComponentEnabledSetting(component,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

}
