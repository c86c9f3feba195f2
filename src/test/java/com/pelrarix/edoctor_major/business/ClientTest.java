package com.pelrarix.edoctor_major.business;

import android.os.Looper;

import com.pelrarix.edoctor_major.AppTestBase;
import com.pelrarix.edoctor_major.business.api.ReportDetailCallback;
import com.pelrarix.edoctor_major.business.api.ReportRequest;
import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the clients as the app joins them, against the stand-in; an API error and the re-login limit of G6. */
public class ClientTest extends AppTestBase {

    /** Records what a report client hands back. */
    static class Replies implements ReportDetailCallback {
        final List<Object> got = new ArrayList<>();

        @Override
        public void onServerError(ApiStatus error) {
            got.add(error);
        }

        @Override
        public void onReport(Report report) {
            got.add(report);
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
}
