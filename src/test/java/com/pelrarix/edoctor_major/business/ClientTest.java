/*
 * Exercises the app's HTTP clients (the report request, a bare BaseInitClient and the Uploader)
 * against server. Each test logs in, fires one call and collects whatever the client hands back in
 * a Replies. Its await polls until the first reply arrives and returns it. Server hooks such as
 * expireTokens and patientAsks set up each case. token() reads the stored token so that re-logins
 * can be counted. Assertions check the reply object, its ApiStatus code and message, or the latest
 * toast.
 */
package com.pelrarix.edoctor_major.business;

import android.os.Looper;

import com.pelrarix.edoctor_major.AppTestBase;
import com.pelrarix.edoctor_major.business.api.BaseInitClient;
import com.pelrarix.edoctor_major.business.api.ErrorCallback;
import com.pelrarix.edoctor_major.business.api.FailureCallback;
import com.pelrarix.edoctor_major.business.api.ReportDetailCallback;
import com.pelrarix.edoctor_major.business.api.ReportListCallback;
import com.pelrarix.edoctor_major.business.api.ReportRequest;
import com.pelrarix.edoctor_major.business.callback.Listener;
import com.pelrarix.edoctor_major.business.entity.Report;
import com.pelrarix.edoctor_major.business.http.ApiStatus;
import com.pelrarix.edoctor_major.business.http.PageResult;
import com.pelrarix.edoctor_major.business.repository.UserInfoDao;
import com.pelrarix.edoctor_major.business.upload.UploadCallback;
import com.pelrarix.edoctor_major.business.upload.Uploader;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.business.util.StringUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 4: the clients as the app joins them, against the stand-in; an API error and the re-login limit of G6.
 * Issue 26: params reach the server, an undecodable reply, a failed WeChat re-login, uploads.
 */
public class ClientTest extends AppTestBase {

    /** Records what a client (report, upload, or a bare one) hands back. */
    static class Replies implements ReportDetailCallback, ReportListCallback, UploadCallback, Listener<Object>,
            FailureCallback, ErrorCallback {
        /**
         * Every reply in arrival order, whichever callback delivered it. Tests read the first one
         * or check that the list stays empty.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void onReportPage(PageResult<Report> page) {
            got.add(page);
        }

        @Override
        public void onUploaded(String url) {
            got.add(url);
        }

        @Override
        public void onResponse(Object response) {
            got.add(response);
        }

        @Override
        public void onFailure(ApiStatus status) {
            got.add(status);
        }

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

        /**
         * Polls through waitUntil until at least one reply is recorded, then returns the first.
         * Later replies stay in got.
         */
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
        // Looks up the user whose id is stored under "userid" and returns that user's saved token.
        // A login that stores a new token changes the result.
        return new UserInfoDao(app()).load(PrefsUtil.getString(app(), "userid")).getToken();
    }

    @Test
    public void apiErrorCodeReachesFailureListener() {
        loginAs("wangjg", "123456");
        Replies replies = new Replies();
        // Report r404 is answered with code 1. Its message must reach both the ApiStatus given to
        // the callback and the latest toast.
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
        // Expiring right after login makes the first request come back refused, which sets off a
        // re-login.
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
            // With nothing queued, the reply is still coming from another thread, so the loop
            // waits briefly. Otherwise it runs exactly one task and records the token, catching
            // each new token before the next expiry.
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
                tokens.add(token());
            }
        }
        // Three distinct tokens means the one from loginAs plus two re-logins. The detail callback
        // got nothing at all.
        assertEquals(3, tokens.size());
        assertTrue(replies.got.isEmpty());
    }

    /** A bare client's GET of report r1 at url, decoded as cls; what reaches its listeners. */
    static Object getReport(String url, Class<?> cls) {
        Replies replies = new Replies();
        BaseInitClient client = new BaseInitClient();
        // The success callback is set on the request, and the failure and error listeners on what
        // execute returns, so any outcome lands in the same list.
        client.execute(client.newRequest(url, cls).useGetMethod().putParam("id", "r1").setSuccessCallback(replies))
                .setFailureListener(replies).setErrorListener(replies);
        return replies.await();
    }

    @Test
    public void queryAndGetSendTheirParams() {
        loginAs("wangjg", "123456");
        // patientAsks returns the id of the report it creates for doctor d3. The query for d3 must
        // return exactly that one report.
        String asked = server.patientAsks("p2", "d3", "需要复查吗？");
        Replies replies = new Replies();
        new ReportRequest().queryReports("d3", null, 0, 15).setListCallback(replies);
        List<?> reports = ((PageResult<?>) replies.await()).getData();
        assertEquals(1, reports.size());
        assertEquals(asked, ((Report) reports.get(0)).getId());
        // a URL that has a query already gets the params after an '&'
        assertEquals("r1", ((Report) getReport(StringUtils.buildUrl("/dapp/report/get?lang=zh"), Report.class)).getId());
    }

    @Test
    public void undecodableReplyIsAFailureCode() {
        loginAs("wangjg", "123456");
        // Decoding the reply as String instead of Report fails. The failure listener then gets
        // code -999 rather than the error listener getting a Throwable.
        ApiStatus status = (ApiStatus) getReport(StringUtils.buildUrl("/dapp/report/get"), String.class);
        assertEquals(-999, status.getCode());
    }

    @Test
    public void failedWeChatReloginFailsTheRequest() {
        loginAs("wangjg", "123456");
        // The WX login state and this unionid make the client re-login by that path once tokens
        // expire. The report request then ends with an ApiStatus of code 2002.
        PrefsUtil.putString(app(), "loginState", "WX");
        PrefsUtil.putString(app(), "unionid", "wx-unbound");
        server.expireTokens();
        Replies replies = new Replies();
        new ReportRequest().getReport("r1").setDetailCallback(replies);
        assertEquals(2002, ((ApiStatus) replies.await()).getCode());
    }

    @Test
    public void uploadersShareOneWorkerAndSendTheFileAsIs() throws Exception {
        loginAs("wangjg", "123456");
        // The first Uploader is built before the snapshot, so any worker it starts counts as
        // already there. The next two must add no thread.
        new Uploader();
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        new Uploader();
        Uploader uploader = new Uploader();
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        assertEquals(Collections.emptySet(), started);
        File file = File.createTempFile("voice", ".mp3");
        FileOutputStream out = new FileOutputStream(file);
        out.write("ID3 voice".getBytes("UTF-8"));
        out.close();
        Replies replies = new Replies();
        uploader.uploadFile(file.getPath()).setCallback(replies);
        String url = (String) replies.await();
        // The \A delimiter matches only the start of input, so next() returns the whole body. It
        // must equal the bytes written.
        assertEquals("ID3 voice", new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next());
    }
}
