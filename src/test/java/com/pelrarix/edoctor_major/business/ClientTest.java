package com.pelrarix.edoctor_major.business;

import android.os.Looper;

import com.pelrarix.edoctor_major.AppTestBase;
import com.pelrarix.edoctor_major.business.api.ReportDetailCallback;
import com.pelrarix.edoctor_major.business.api.ReportListCallback;
import com.pelrarix.edoctor_major.business.api.ReportRequest;
import com.pelrarix.edoctor_major.business.api.WaitCountCallback;
import com.pelrarix.edoctor_major.business.api.WaitCountRequest;
import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.entity.UserInfo;
import com.pelrarix.edoctor_major.business.entity.WaitCount;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.PageResult;
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.util.AppUtil;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the clients as the app joins them, against the stand-in; the rules jobs G5 and G6 rest on. */
public class ClientTest extends AppTestBase {

    /** Records what a report client hands back. */
    static class Replies implements ReportListCallback, ReportDetailCallback, WaitCountCallback {
        final List<Object> got = new ArrayList<>();

        @Override
        public void onServerError(ApiStatus error) {
            got.add(error);
        }

        @Override
        public void onReportPage(PageResult<Report> page) {
            got.add(page);
        }

        @Override
        public void onReport(Report report) {
            got.add(report);
        }

        @Override
        public void onWaitCount(WaitCount res) {
            got.add(res);
        }

        @Override
        public void onError(Throwable error) {
            got.add(error);
        }

        Object await() {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !got.isEmpty();
                }
            });
            return got.get(0);
        }
    }

    static String token() {
        return new UserInfoDao(app()).load(PrefsUtil.getString(app(), "userid")).getToken();
    }

    static Report report(String id) {
        Replies replies = new Replies();
        new ReportRequest().getReport(id).setDetailCallback(replies);
        return (Report) replies.await();
    }

    @Test
    public void loginStoresUserAndLaterRequestCarriesItsToken() {
        loginAs("wangjg", "123456");
        UserInfo user = new UserInfoDao(app()).load(PrefsUtil.getString(app(), "userid"));
        assertEquals("d1", user.getDoctorId());
        assertTrue(user.getRoles().contains("DOCTOR_CHEMO"));
        Replies replies = new Replies();
        new WaitCountRequest().queryWaitCount().setCallback(replies);
        WaitCount count = (WaitCount) replies.await();
        assertEquals(3, count.getOutpatient());
        // the token was accepted: no re-login replaced it
        assertEquals(user.getToken(), token());
    }

    @Test
    public void pagedQueryDeliversItsPage() {
        loginAs("wangjg", "123456");
        Replies replies = new Replies();
        new ReportRequest().queryReports("d1", null, 1, 2).setListCallback(replies);
        @SuppressWarnings("unchecked")
        PageResult<Report> page = (PageResult<Report>) replies.await();
        assertEquals(1, page.getPage());
        assertEquals(3, page.getCount());
        assertEquals(1, page.getData().size());
        assertEquals("close", page.getData().get(0).getState());
    }

    @Test
    public void apiErrorCodeReachesFailureListener() {
        loginAs("wangjg", "123456");
        Replies replies = new Replies();
        new ReportRequest().getReport("r404").setDetailCallback(replies);
        ApiStatus status = (ApiStatus) replies.await();
        assertEquals(1, status.getCode());
        assertEquals("报告不存在", status.getMessage());
        assertEquals("报告不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void code103LogsInAgainAndRepeats() {
        loginAs("wangjg", "123456");
        String before = token();
        server.expireTokens();
        assertEquals("r1", report("r1").getId());
        assertNotEquals(before, token());
    }

    @Test
    public void code103LogsInAtMostTwice() throws Exception {
        loginAs("wangjg", "123456");
        Set<String> tokens = new HashSet<>();
        tokens.add(token());
        server.expireTokens();
        Replies replies = new Replies();
        new ReportRequest().getReport("r1").setDetailCallback(replies);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        // every token dies before the app's next step can use it
        while (!"系统维护中".equals(ShadowToast.getTextOfLatestToast())) {
            if (System.currentTimeMillis() > end) {
                fail("no end to the re-logins: " + tokens.size());
            }
            server.expireTokens();
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
                tokens.add(token());
            }
        }
        assertEquals(3, tokens.size());
        assertTrue(replies.got.isEmpty());
    }

    @Test
    public void smsSignatureListSignsMobileNonceAndTime() throws Exception {
        List<String> s = AppUtil.buildSignature("13800000001");
        assertEquals(3, s.size());
        assertEquals(16, s.get(0).length());
        assertTrue(Math.abs(Long.parseLong(s.get(1)) - System.currentTimeMillis() / 1000) < 5);
        byte[] sha = MessageDigest.getInstance("SHA-1").digest(
                ("mobile=13800000001&noncestr=" + s.get(0) + "&timestamp=" + s.get(1)).getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : sha) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), s.get(2));
    }
}
