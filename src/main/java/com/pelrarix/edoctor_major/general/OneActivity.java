/*
 * Startup screen. It initialises HttpClient and the application object, fades its layout in over
 * one second, and reads the stored user id. SplashAnimationListener is attached to the fade.
 * checkUserLogin routes to LoginActivity when no id is stored, or to MainActivity with forwarded
 * extras. Update checking goes through OneActivityPermissionHelper and UpdateCheckRequest. Once
 * updateInfo is set, showUpdateDialog builds a download dialog whose single button drives
 * DownloadTask and then the package installer, keyed off its current label.
 */
package com.pelrarix.edoctor_major.general;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.pelrarix.edoctor_major.AppApplication;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.UpdateCheckRequest;
import com.pelrarix.edoctor_major.business.entity.UpdateInfo;
import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.http.HttpClient;
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.business.util.ScreenUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.task.DownloadTask;
import com.pelrarix.edoctor_major.main.MainActivity;

import java.io.File;

import permissions.dispatcher.PermissionRequest;

public class OneActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    UpdateInfo updateInfo;
    private NumberProgressBar progressBar;
    private TextView updateButton;
    private String apkDir = Environment.getExternalStorageDirectory()+"/acmehealth/edoctor/apk/";
    private String userId;
    private UserInfo userInfo;
    private AlertDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(this, R.layout.activity_one, null);
        // Both initialisations use the application context and run before any request this screen
        // can send.
        HttpClient.init(getApplicationContext());
        AppApplication.getInstance().init(getApplicationContext());
        context = this;
        setFullScreen();
        // The fade runs from 30% to full opacity over 1000 ms; the user id is loaded before the
        // listener is attached, so it is available to the code that follows.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(1000);
        v.startAnimation(animation);
        setContentView(v);
        loadUserId();
        animation.setAnimationListener(new SplashAnimationListener(this));
    }

    final void checkUserLogin() {
        registerConnectivityReceiver();
        // A null or empty stored id counts as logged out.
        if (userId == null || userId.equals("")) {
            goToLogin();
        } else {
                // The stored user record is loaded before moving on to the main screen.
                userInfo = new UserInfoDao(OneActivity.this).load(userId);
                goToMain();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so none of the activity's default key handling runs
        // on this screen.
        return false;
    }


    private void loadUserId() {
        userId = PrefsUtil.getString(this, "userid");
    }

    public void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        OneActivity.this.finish();
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Extras this activity was started with are passed on to MainActivity unchanged.
        if (getIntent().getExtras() != null)
            intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrorLayout() {
        ToastUtil.showToastRes(context, R.string.not_network);
        // Without a network the app shows a toast and exits instead of showing an error layout.
        AppApplication.getInstance().exit();
    }

    final void showUpdateDialog(){
        // Requires updateInfo to be assigned first, since its version name and note are read
        // below.
        File file = new File(apkDir);
        if (!file.exists()){
            file.mkdirs();
        }
        // apkDir is extended in place: with version name "2.1" it ends in "edoctor.2.1.apk". From
        // here on it names the file that onClick downloads to and installs.
        apkDir += "edoctor." + updateInfo.getVersionName() + ".apk";
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(OneActivity.this).inflate(R.layout.downloaddialog, null);
        progressBar = (NumberProgressBar) layout.findViewById(R.id.download_bar);
        TextView versionView = (TextView) layout.findViewById(R.id.tv_zxbb);
        TextView noteView = (TextView) layout.findViewById(R.id.tv_update_content);
        versionView.setText(getString(R.string.new_vison) + updateInfo.getVersionName());
        noteView.setText(updateInfo.getNote());
        updateDialog = new AlertDialog.Builder(OneActivity.this).create();
        updateDialog.show();
        updateDialog.setOnKeyListener(new UpdateDialogKeyListener(this));
        // Together with the key listener, this keeps the update dialog from being dismissed by
        // touching outside it.
        updateDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = updateDialog.getWindow().getAttributes();

        // The width is three quarters of the screen, for example 810 on a 1080-pixel-wide display.
        params.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.getScreenWidth(context)
                / 4;

        updateDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        updateDialog.getWindow().setContentView(layout);
        updateButton = (TextView) layout.findViewById(R.id.tv_jujue_3);
        updateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only updateButton is registered here, so v is always that TextView and its label selects
        // the action.
        String label = ((TextView) v).getText().toString();
        if (label.equals("更新") || label.equals("更新失败,点击重试")) {
            // The in-progress label matches neither branch, so further taps are ignored while a
            // download runs.
            updateButton.setText("更新中");
            // DownloadTask receives the progress bar, target path and button so it can report
            // progress on them; the URL comes from updateInfo.
            new DownloadTask(OneActivity.this, progressBar, apkDir, ((TextView) v)).execute(updateInfo.getUrlAddress());
        } else if (label.equals("点击安装")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The install intent targets the downloaded file with the package-archive MIME type
            // and is started in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(apkDir)),
                    "application/vnd.android.package-archive");
            startActivity(intent);
        }

    }

    /**
     * 检查当前是否需要版本更新的权限
     */
    final void checkPermissions() {
        // Permission flow: request goes through the helper; requestPermission proceeds at once; a
        // grant calls fetchUpdateInfo and a denial shows a toast.
        OneActivityPermissionHelper.request(this);
    }

    void checkUpdate(){
            fetchUpdateInfo();
    }

    private void fetchUpdateInfo() {
        // The platform name and the installed version code are sent, and the answer goes to
        // UpdateCheckResultCallback.
        new UpdateCheckRequest().checkUpdate("android", AppUtil.getVersionCode(context)).setCallback(new UpdateCheckResultCallback(this));
    }

    void requestPermission(PermissionRequest request) {
        request.proceed();
    }

    void onPermissionDenied() {
        ToastUtil.showToast(this, "ACacheOnNeverAskAgain");
    }

    void onPermissionGranted() {
        fetchUpdateInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to the helper so it can call onPermissionGranted or
        // onPermissionDenied.
        OneActivityPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
