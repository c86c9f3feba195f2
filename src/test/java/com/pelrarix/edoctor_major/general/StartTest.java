/*
 * Robolectric tests for the app's entry flow: the splash launch, the update dialog and APK
 * download, login, the messaging-app button, password recovery, the network-lost layout, and two
 * custom widgets. Helpers at the top build screens (launch, loginScreen) and switch connectivity
 * through the ConnectivityManager shadow. Others poll with waitUntil for a toast or a text,
 * because server replies arrive asynchronously. The fake server inherited from AppTestBase
 * supplies accounts, SMS codes and an update offer; a test that changes that offer restores it in
 * finally. The stored login lives in PrefsUtil, so a test that needs a user calls loginAs first.
 */
package com.pelrarix.edoctor_major.general;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrarix.edoctor_major.AppTestBase;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.CryptoUtil;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.general.widget.AlphabeticalOrder.OnLetterChangedListener;
import com.pelrarix.edoctor_major.general.widget.AlphabeticalOrder.SideBar;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.ImageListAdapter;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.MyHorizontalScrollView;
import com.pelrarix.edoctor_major.general.widget.ItemClickHorizontalScrollView.OnItemClickListener;
import com.pelrarix.edoctor_major.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11 (start) and jobs G1-G5, G10: launch, update, login, WeChat button, find password, screen services, widgets. */
public class StartTest extends AppTestBase {

    /** The launcher Intent, as a tap on the icon; returns the splash once its fade-in has ended. */
    static OneActivity launch(Intent extras) {
        // Permissions are granted before the activity is built, so they are already in place when
        // the splash starts.
        grantPermissions();
        // Uses the same action and category as a tap on the icon; setClass makes the Intent
        // explicit so Robolectric can build the activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), OneActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        OneActivity splash = Robolectric.buildActivity(OneActivity.class, intent).setup().get();
        // Moves the main looper clock two seconds ahead, so the posted delays behind the fade-in
        // run before the splash is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /**
     * Only the latest toast is compared, so a matching toast that a later one has replaced never
     * satisfies the wait.
     */
    static void waitToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static void waitText(final TextView view, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /**
     * true installs a connected Wi-Fi NetworkInfo as the active network; false sets it to null,
     * which the screens' checks treat as offline, as the no-network tests show.
     */
    static void setNetwork(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The click runs synchronously, so local validation toasts exist as soon as this returns;
     * server replies come later.
     */
    static void typeLogin(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.etName)).setText(name);
        ((EditText) login.findViewById(R.id.etPass)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    // ---- issue 11 and G1: launch ----

    @Test
    public void launchWithoutStoredUserOpensLogin() {
        // With no stored user, the splash's next screen is the login screen.
        Intent next = waitForStart(launch(null));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launchWithStoredUserOpensHomeWithPushExtras() {
        // Extras on the launch Intent, as a push notification would carry them, must be passed on
        // to the home screen unchanged.
        loginAs("wangjg", "123456");
        Intent next = waitForStart(launch(new Intent().putExtra("toTitle", "report")));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("report", next.getStringExtra("toTitle"));
    }

    @Test
    public void launchWithoutNetworkToastsAndExits() {
        setNetwork(false);
        // Sticky, so a connectivity receiver the splash registers later still receives the offline
        // state.
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        final OneActivity splash = launch(null);
        waitToast(app().getString(R.string.not_network));
        assertTrue(splash.isFinishing());
    }

    // ---- G2: update dialog and download ----

    @Test
    public void updateDialogDownloadsAndInstalls() throws Exception {
        // Makes the server offer version 1.1.0; the finally block withdraws it even if an
        // assertion fails, so other tests see no update.
        server.offerUpdate(true);
        try {
            final OneActivity splash = launch(null);
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
                }
            });
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(app().getString(R.string.new_vison) + "1.1.0", ((TextView) dialog.findViewById(R.id.tv_zxbb)).getText().toString());
            assertTrue(((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString().contains("化疗预约审核"));
            TextView button = (TextView) dialog.findViewById(R.id.tv_jujue_3);
            // apkDir is private, so the download target is read by reflection to let the test
            // block and inspect that exact path.
            Field dir = OneActivity.class.getDeclaredField("apkDir");
            dir.setAccessible(true);
            File apk = new File((String) dir.get(splash));
            assertTrue(apk.getPath().endsWith("/acmehealth/edoctor/apk/edoctor.1.1.0.apk"));
            // a directory in the file's place makes the download fail
            assertTrue(apk.mkdirs());
            button.performClick();
            waitText(button, "更新失败,点击重试");
            // Removing the directory lets the retry write the file; the button text moves from the
            // failure text to the install text.
            assertTrue(apk.delete());
            button.performClick();
            waitText(button, "点击安装");
            // The downloaded file must be exactly as long as the stub APK the server serves.
            assertEquals(new File("stubs/server/files/edoctor-1.1.0.apk").length(), apk.length());
            button.performClick();
            // The install Intent is started synchronously on the click, so getNextStartedActivity
            // needs no wait.
            Intent install = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(apk.getPath(), install.getData().getPath());
        } finally {
            server.offerUpdate(false);
        }
    }

    // ---- issue 11 and G3: log in ----

    @Test
    public void loginWithSeedDoctorStoresUserAndOpensHome() {
        LoginActivity login = loginScreen();
        typeLogin(login, "wangjg", "123456");
        // The loading dialog is shown at once on the click, before the reply, and must be closed
        // once the home screen starts.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Intent next = waitForStart(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(loading.isShowing());
        assertEquals("u1", PrefsUtil.getString(app(), "userid"));
        assertEquals("mobile", PrefsUtil.getString(app(), "loginState"));
        // The password is stored encrypted: it differs from what was typed, and CryptoUtil.decrypt
        // turns it back into the typed password.
        String stored = PrefsUtil.getString(app(), "password");
        assertNotEquals("123456", stored);
        assertEquals("123456", CryptoUtil.decrypt(stored));
    }

    @Test
    public void loginRefusals() {
        LoginActivity login = loginScreen();
        // An empty name, a five-character password and no network are each refused locally, so
        // their toasts are checked without waiting. Only the seven-character wrong password
        // reaches the server, hence waitToast.
        typeLogin(login, "", "123456");
        assertEquals(app().getString(R.string.input_username), ShadowToast.getTextOfLatestToast());
        typeLogin(login, "wangjg", "12345");
        assertEquals(app().getString(R.string.error_password_length), ShadowToast.getTextOfLatestToast());
        setNetwork(false);
        typeLogin(login, "wangjg", "123456");
        assertEquals(app().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        setNetwork(true);
        typeLogin(login, "wangjg", "1234567");
        waitToast("用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A refused login stores no user id.
        assertNull(PrefsUtil.getString(app(), "userid"));
    }

    // ---- G4: WeChat button without WeChat ----

    @Test
    public void weixinButtonWithoutWeixinOpensBrowser() {
        LoginActivity login = loginScreen();
        // Robolectric has no messaging app installed, so the button falls back to a toast and a
        // browser Intent.
        login.findViewById(R.id.login_weixin).performClick();
        assertEquals(app().getString(R.string.no_wx), ShadowToast.getTextOfLatestToast());
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://weixin.qq.com", browser.getDataString());
    }

    // ---- G5: find password ----

    @Test
    public void findPasswordSendsCodeAndResets() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tvFindPassword1).performClick();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        EditText phone = (EditText) find.findViewById(R.id.et_find_pwd_no);
        // Seven digits is refused locally with a toast before any request.
        phone.setText("1380000");
        find.findViewById(R.id.btn_find_pwd).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000003");
        find.findViewById(R.id.btn_find_pwd).performClick();
        // A valid number opens a confirm dialog; its tv_jujue_3 button starts the reset screen
        // with the phone number as an extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_jujue_3).performClick();
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(DoFindPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000003", next.getStringExtra("phone"));

        DoFindPasswordActivity reset = Robolectric.buildActivity(DoFindPasswordActivity.class, next).setup().get();
        final TextView send = (TextView) reset.findViewById(R.id.btn_sendSMS);
        // The reset screen requests an SMS code on start. The wait ends once the server holds a
        // code and the button text ends with the sms_toast suffix.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCode("13800000003") != null && send.getText().toString().endsWith(app().getString(R.string.sms_toast));
            }
        });
        // The send button stays disabled while that text is shown, so a second code cannot be
        // requested.
        assertFalse(send.isEnabled());
        String code = server.smsCode("13800000003");
        EditText codeField = (EditText) reset.findViewById(R.id.et_find_pwd_yanzhengma);
        ((EditText) reset.findViewById(R.id.et_find_pwd_set)).setText("newpass1");
        // Picks a code sure to be wrong: 111111 if the real code is 000000, otherwise 000000.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        reset.findViewById(R.id.btn_find_pwd_ok).performClick();
        waitToast(app().getString(R.string.yzm_err));
        codeField.setText(code);
        reset.findViewById(R.id.btn_find_pwd_ok).performClick();
        waitToast(app().getString(R.string.reset_pwd_ok));
        assertTrue(reset.isFinishing());
        // u3 is the fixture account for this phone number, and its password on the server is now
        // the new one.
        assertEquals("newpass1", server.find("accounts", "u3").get("password").getAsString());

        // an unregistered number: the server answers 104
        DoFindPasswordActivity unknown = Robolectric.buildActivity(DoFindPasswordActivity.class,
                new Intent().putExtra("FindPasswordOrRegister", "FindPassword").putExtra("phone", "13811112222")).setup().get();
        ((EditText) unknown.findViewById(R.id.et_find_pwd_yanzhengma)).setText("123456");
        ((EditText) unknown.findViewById(R.id.et_find_pwd_set)).setText("newpass1");
        unknown.findViewById(R.id.btn_find_pwd_ok).performClick();
        // The screen answers the server's 104 with the error_old_password text.
        waitToast(app().getString(R.string.error_old_password));
    }

    // ---- G10: loading dialog (in the login test), network-lost layout and its retry ----

    @Test
    public void lostNetworkShowsErrorLayoutAndRetryRestartsScreen() {
        Intent intent = new Intent(app(), FindPasswordActivity.class).putExtra("FindPasswordOrRegister", "FindPassword");
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, intent).setup().get();
        // Marks this screen as the top activity before the broadcast, so the network-lost layout
        // is raised on it.
        setTopActivity(FindPasswordActivity.class);
        setNetwork(false);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued broadcast delivery so the layout change happens before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView retry = (TextView) find.findViewById(R.id.tv_shuaxin);
        assertEquals("网络连接失败，点击刷新", retry.getText().toString());
        // While still offline, retry starts nothing and leaves the screen open.
        retry.performClick();
        assertNull(shadowOf(find).getNextStartedActivity());
        setNetwork(true);
        // Once online, retry restarts the same screen with its original extras and finishes this
        // instance.
        retry.performClick();
        Intent again = shadowOf(find).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("FindPassword", again.getStringExtra("FindPasswordOrRegister"));
        assertTrue(find.isFinishing());

        // swipe right closes the screen
        FindPasswordActivity swiped = Robolectric.buildActivity(FindPasswordActivity.class, intent).setup().get();
        // The screen's content sits inside a SlidingPaneLayout that is the decor view's first
        // child; opening its pane stands for a swipe to the right.
        android.support.v4.widget.SlidingPaneLayout pane = (android.support.v4.widget.SlidingPaneLayout)
                ((android.view.ViewGroup) swiped.getWindow().getDecorView()).getChildAt(0);
        pane.openPane();
        // Robolectric draws no frames: draw them, as the slide settles in computeScroll
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        // At most 60 frames of 16 ms each, about one second of settling; the loop stops as soon as
        // the screen finishes.
        for (int i = 0; i < 60 && !swiped.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            swiped.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(swiped.isFinishing());
    }

    // ---- widgets: the letter index and the recycling image strip ----

    @Test
    public void tappedLetterIsReportedAndShown() {
        // The bar is laid out 20 by 520 pixels so that a touch at y = 250 has a fixed letter under
        // it, which the test expects to be M.
        SideBar bar = new SideBar(app());
        bar.layout(0, 0, 20, 520);
        TextView hint = new TextView(app());
        bar.setTextView(hint);
        final String[] letter = new String[1];
        bar.setOnTouchingLetterChangedListener(new OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String l) {
                letter[0] = l;
            }
        });
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 250, 0));
        assertEquals("M", letter[0]);
        assertEquals("M", hint.getText().toString());
        // Lifting the finger hides the hint view.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 250, 0));
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void imageStripShiftsOneItemPastItsWidthAndBringsItBack() {
        MyHorizontalScrollView strip = new MyHorizontalScrollView(app(), null);
        LinearLayout content = new LinearLayout(app());
        strip.addView(content);
        java.util.List<String> urls = new java.util.ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            urls.add(server.baseUrl() + "/files/check1.png");
        }
        strip.setAdapter(new ImageListAdapter(app(), urls, ""));
        final int[] clicked = new int[1];
        strip.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int itemNumber) {
                clicked[0] = itemNumber;
            }
        });
        // Measured and laid out at 320 by 80 so the strip builds its item views.
        strip.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 320, 80);
        int items = content.getChildCount();
        int width = content.getChildAt(0).getLayoutParams().width;
        // One item more on each side than fills the screen width: for a 480-pixel screen and
        // 80-pixel items, 480 / 80 + 2 = 8 views.
        assertEquals(app().getResources().getDisplayMetrics().widthPixels / width + 2, items);
        long t = SystemClock.uptimeMillis();
        // a move short of one item shifts nothing
        strip.scrollTo(width / 2, 0);
        strip.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10, 0));
        content.getChildAt(0).performClick();
        assertEquals(0, clicked[0]);
        // past one item the first is dropped and the next one appended
        strip.scrollTo(width, 0);
        // After a full item's width, the first child reports item 1 and the last child reports
        // item number items, one past the first batch.
        strip.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10, 0));
        content.getChildAt(0).performClick();
        assertEquals(1, clicked[0]);
        content.getChildAt(items - 1).performClick();
        assertEquals(items, clicked[0]);
        // back at the left edge the dropped item returns in front
        strip.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 10, 0));
        content.getChildAt(0).performClick();
        // The front view reports item 0 again, and the last view goes back to items - 1.
        assertEquals(0, clicked[0]);
        content.getChildAt(items - 1).performClick();
        assertEquals(items - 1, clicked[0]);
    }
}
