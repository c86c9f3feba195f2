/*
 * Robolectric tests for the me page and its subpages, run against the base class's test server.
 * Each test logs in, builds activities with start, clicks views, and then reads toasts, started
 * intents, preferences and server collections. Checks that depend on server replies first poll
 * with waitToast, waitRows or waitUntil, while purely local checks assert right after the click.
 * Results between screens are passed by hand: the test takes the started intent, runs the target
 * activity on a copy of it, and feeds that activity's result code and intent back through
 * receiveResult.
 */
package com.pelrarix.edoctor_major.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrarix.edoctor_major.AppTestBase;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.util.CryptoUtil;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.general.LoginActivity;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs M1-M9: the me page, profile, feedback, settings and logout, password change and the small pages. */
public class MineJobsTest extends AppTestBase {

    /**
     * Builds and resumes any activity. A given intent keeps its extras and is retargeted in place
     * to cls.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app(), cls) : intent.setClass(app(), cls)).setup().get();
    }

    /**
     * Polls until the latest toast has exactly this text. An identical earlier toast satisfies it
     * at once, which is why submit resets the toast record first.
     */
    static void waitToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String pref(String key) {
        return PrefsUtil.getString(app(), key);
    }

    /**
     * Returns the class name of the next started activity. A click that starts nothing makes this
     * throw, because no intent is recorded.
     */
    static String startedBy(Activity a, int clickId) {
        a.findViewById(clickId).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Waits until the list has an adapter with at least one row, since rows such as the profile's
     * arrive from the server.
     */
    static ListAdapter waitRows(final ListView list) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        return list.getAdapter();
    }

    @Test
    public void m1MePageShowsStoredUserAndOpensItsPages() {
        loginAs("wangjg", "123456");
        MineActivity me = start(MineActivity.class, null);
        assertEquals("王建国", text(me, R.id.tv_me_name));
        assertEquals(SystemSetActivity.class.getName(), startedBy(me, R.id.menu_set));
        assertEquals(FeedbackActivity.class.getName(), startedBy(me, R.id.tv_me_yijian));
        assertEquals(EditionUpdateActivity.class.getName(), startedBy(me, R.id.tv_me_guanyu));
        // The head image opens the profile for a result, so it is read from the for-result queue
        // instead.
        me.findViewById(R.id.iv_me_head).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(me).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void m2ProfileRowsFromServerAndRowTaps() {
        loginAs("wangjg", "123456");
        UserInfoActivity profile = start(UserInfoActivity.class, null);
        ListView list = profile.userInfoList;
        ListAdapter rows = waitRows(list);
        // Index 0 is null because the loop starts at 1. Entries 1 to 8 are the seeded profile
        // values in row order.
        String[] expected = {null, "王建国", "男", "主任医师", "是", "李芳、张伟", "乳腺肿瘤、乳腺癌综合治疗",
                "从事乳腺外科临床工作二十余年，擅长乳腺癌的手术及综合治疗。", "周一、周三、周五"};
        View row = null; // one row recycled for every position, as a scrolling list does
        // Feeding each row back as the convert view checks that getView rewrites the value text
        // and does not keep the previous position's value.
        for (int i = 1; i < expected.length; i++) {
            row = rows.getView(i, row, list);
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.tv_me_value)).getText().toString());
        }
        // specialty row -> editor in FeedbackActivity, its text comes back as a result
        list.performItemClick(rows.getView(6, null, list), 6, 6);
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        // userinfoto names the field being edited. The editor later returns its text under that
        // same key, shanchang.
        assertEquals("shanchang", edit.getStringExtra("userinfoto"));
        // Copies the intent, because start retargets the intent it is given and the recorded
        // started intent is used again in receiveResult.
        FeedbackActivity editor = start(FeedbackActivity.class, new Intent(edit));
        ((EditText) editor.findViewById(R.id.etContent)).setText("乳腺癌保乳手术");
        editor.findViewById(R.id.tv_commit).performClick();
        assertEquals("乳腺癌保乳手术", shadowOf(editor).getResultIntent().getStringExtra("shanchang"));
        // Passing the editor's own result code and intent to the profile simulates its return, and
        // the profile confirms the save with a toast.
        shadowOf(profile).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(profile.getString(R.string.shanchang_ok), ShadowToast.getTextOfLatestToast());
        // e-mail row -> dialog, confirm stores the address
        list.performItemClick(rows.getView(9, null, list), 9, 9);
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.et_email)).setText("wangjg@example.com");
        // Confirming saves the typed address under the toEmail preference and dismisses the
        // dialog.
        mail.findViewById(R.id.tv_jujue_3).performClick();
        assertEquals("wangjg@example.com", pref("toEmail"));
        assertFalse(mail.isShowing());
    }

    @Test
    public void m3FeedbackRefusesEmptyTextAndSendsText() {
        loginAs("wangjg", "123456");
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        // An empty commit is refused locally with the hint toast, so no wait is needed.
        feedback.findViewById(R.id.tv_commit).performClick();
        assertEquals(feedback.getString(R.string.feedback_hint), ShadowToast.getTextOfLatestToast());
        int before = server.all("recommends").size();
        ((EditText) feedback.findViewById(R.id.etContent)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_commit).performClick();
        // The thanks toast arrives after the server reply, and the page then finishes.
        waitToast(feedback.getString(R.string.think_yijian));
        assertTrue(feedback.isFinishing());
        assertEquals(before + 1, server.all("recommends").size());
        // The new record is appended, so it sits at index before.
        assertEquals("希望增加夜间模式", server.all("recommends").get(before).get("content").getAsString());
    }

    @Test
    public void m4SettingsSwitchesPasswordEntryByRoleVersionAndLogout() {
        loginAs("lifang", "654321");
        // For this user the settings list has only the version row and no password entry.
        SystemSetActivity plain = start(SystemSetActivity.class, null);
        ListAdapter plainRows = ((ListView) plain.findViewById(R.id.lv_system_set)).getAdapter();
        assertEquals(1, plainRows.getCount());
        assertEquals("当前版本", plainRows.getItem(0));

        loginAs("wangjg", "123456");
        // Registers push for u1, so that logout has a push token to clear, which the final check
        // reads.
        XGPushManager.registerPush(app(), "u1", new XGIOperateCallback() {
            public void onSuccess(Object data, int flag) {
            }

            public void onFail(Object data, int errCode, String msg) {
            }
        });
        SystemSetActivity settings = start(SystemSetActivity.class, null);
        // Each click turns its option off, stored as noVibrator and noisMusic.
        settings.findViewById(R.id.switch_zhendong).performClick();
        settings.findViewById(R.id.switch_shengyin).performClick();
        assertEquals("noVibrator", pref("isVibrator"));
        assertEquals("noisMusic", pref("isMusic"));

        ListView list = (ListView) settings.findViewById(R.id.lv_system_set);
        ListAdapter rows = list.getAdapter();
        assertEquals("修改密码", rows.getItem(0));
        list.performItemClick(rows.getView(0, null, list), 0, 0);
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The version row shows the label, a colon and the app's version name.
        String version = ((TextView) rows.getView(1, null, list).findViewById(R.id.tv_me_value)).getText().toString();
        assertEquals("当前版本:" + com.pelrarix.edoctor_major.business.util.AppUtil.getVersionName(app()), version);
        list.performItemClick(rows.getView(1, null, list), 1, 1);
        // With no update offered, tapping the version row only toasts.
        waitToast("已是最新版本");
        // The update offer is withdrawn in finally, so later tests see no update even if the wait
        // fails.
        server.offerUpdate(true);
        try {
            list.performItemClick(rows.getView(1, null, list), 1, 1);
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing();
                }
            });
        } finally {
            server.offerUpdate(false);
        }
        // The update dialog's title is the offered version.
        assertEquals("1.1.0", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());

        // Set before logout to show that logout keeps this preference.
        PrefsUtil.putString(app(), "toEmail", "wangjg@example.com");
        settings.findViewById(R.id.tv_exit).performClick();
        Intent next = waitForStart(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout keeps the username and e-mail but removes the user id, the password and settings
        // such as isVibrator.
        assertEquals("wangjg", pref("username"));
        assertEquals("wangjg@example.com", pref("toEmail"));
        assertNull(pref("userid"));
        assertNull(pref("password"));
        assertNull(pref("isVibrator"));
        // Runs queued main-thread work, so the push unregistration finishes before the token is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(XGPushConfig.getToken(app()));
    }

    /** M5: each input check refuses with its message and sends nothing; then the 104, 1100 and 0 replies. */
    @Test
    public void m5ChangePasswordChecksAndOutcomes() {
        loginAs("zhangwei", "zw123456");
        final ChangePasswordActivity change = start(ChangePasswordActivity.class, null);
        // Each row holds old password, new password, repeat and expected toast. A five-character
        // password fails the length check, while the eight-character ones pass it. The rows
        // trigger, in order: empty old, short old, empty new, short new, empty repeat, mismatch,
        // and new equal to old.
        String[][] refused = {
                {"", "zw654321", "zw654321", change.getString(R.string.input_old_passowrd)},
                {"zw123", "zw654321", "zw654321", change.getString(R.string.error_password_length)},
                {"zw123456", "", "", change.getString(R.string.input_new_password)},
                {"zw123456", "zw654", "zw654", change.getString(R.string.error_password_length)},
                {"zw123456", "zw654321", "", change.getString(R.string.input_new_password_again)},
                {"zw123456", "zw654321", "zw654322", change.getString(R.string.error_password_again)},
                {"zw123456", "zw123456", "zw123456", change.getString(R.string.oldpass_newpass_no)},
        };
        for (String[] c : refused) {
            submit(change, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused cases reached the server, so the stored password is unchanged.
        assertEquals("zw123456", server.find("accounts", "u3").get("password").getAsString());

        // A wrong old password passes the local checks, so the server refuses it, and the error
        // tip layout appears.
        submit(change, "zw000000", "zw654321", "zw654321");
        waitToast(change.getString(R.string.error_old_password));
        assertEquals(View.VISIBLE, change.errorTipLayout.getVisibility());
        // Six spaces pass every local check, yet the server refuses them, which gives the general
        // error toast.
        submit(change, "zw123456", "      ", "      ");
        waitToast(change.getString(R.string.os_err));

        // On success the server stores the new password, the login screen opens, the username is
        // kept, the new password is saved encrypted, and the user id is removed.
        submit(change, "zw123456", "zw654321", "zw654321");
        waitToast(change.getString(R.string.update_pwd_ok));
        assertEquals("zw654321", server.find("accounts", "u3").get("password").getAsString());
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("zhangwei", pref("username"));
        assertEquals(CryptoUtil.encrypt("zw654321"), pref("password"));
        assertNull(pref("userid"));
    }

    static void submit(ChangePasswordActivity a, String old, String pass, String again) {
        // Clears earlier toasts, so each case reads only the toast from this submit.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.etOldPassword)).setText(old);
        ((EditText) a.findViewById(R.id.etNewPassword)).setText(pass);
        ((EditText) a.findViewById(R.id.etNewPasswordAgain)).setText(again);
        a.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void m6ToM9SmallPages() {
        loginAs("wangjg", "123456");
        AccountSecurityActivity security = start(AccountSecurityActivity.class, null);
        // The security page shows the stored account name and links to the password and phone
        // screens.
        assertEquals("wangjg", text(security, R.id.tv_user_account));
        assertEquals(ChangePasswordActivity.class.getName(), startedBy(security, R.id.tv_update_pass));
        assertEquals(ChangePhoneNumberActivity.class.getName(), startedBy(security, R.id.tv_update_number));

        EditionUpdateActivity about = start(EditionUpdateActivity.class, null);
        assertEquals(about.getString(R.string.mine_guanyuwomen), text(about, R.id.tv_title));
        // The about page's back button finishes it.
        about.findViewById(R.id.btn_back).performClick();
        assertTrue(about.isFinishing());

        ChangePhoneNumberActivity phone = start(ChangePhoneNumberActivity.class, null);
        // Both buttons on the phone page only toast fixed messages.
        phone.findViewById(R.id.tv_yanzheng).performClick();
        assertEquals(phone.getString(R.string.yanzhen), ShadowToast.getTextOfLatestToast());
        phone.findViewById(R.id.tv_submit).performClick();
        assertEquals(phone.getString(R.string.post), ShadowToast.getTextOfLatestToast());

        MyPatientActivity patients = start(MyPatientActivity.class, null);
        assertEquals(patients.getString(R.string.my_patient_title), text(patients, R.id.tv_title));
        assertEquals(View.VISIBLE, patients.findViewById(R.id.tv_sousuo_p).getVisibility());
        // The patient info page reuses the patient list title.
        MyPatientInfoActivity info = start(MyPatientInfoActivity.class, null);
        assertEquals(patients.getString(R.string.my_patient_title), text(info, R.id.tv_title));
        info.findViewById(R.id.btn_back).performClick();
        assertTrue(info.isFinishing());
    }
}
