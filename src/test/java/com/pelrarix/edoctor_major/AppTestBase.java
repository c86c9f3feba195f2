/*
 * Base for Robolectric app tests. Once per test class it starts a StandInServer and passes its
 * base URL to the app through the edoctor.server system property. Before and after each test, the
 * HttpClient singleton is dropped and its Volley queue cancelled. The static helpers let tests log
 * in, fake the top activity, and wait on or click in dialogs, all by idling the main looper in
 * waitUntil.
 */
package com.pelrarix.edoctor_major;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server for a test class and points the app at it; helpers wait on the main
 * looper, where Volley delivers its replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Shared by all tests of a class, from startServer until stopServer.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
        server.scanWaitMillis = 0;
        // The property is set before any test of the class creates an HttpClient.
        System.setProperty("edoctor.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void grantPermissions() {
        // Storage and audio recording permissions are granted on the shadow application, for
        // screens that check them.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** Makes cls the top activity of the running task, as AppUtil.isTopActivity reads it. */
    protected static void setTopActivity(Class<?> cls) {
        // The faked task list holds only this RunningTaskInfo, so cls is the top of the only task.
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = new android.content.ComponentName(app(), cls);
        shadowOf((android.app.ActivityManager) app().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(top));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) {
        // Each round idles the looper, checks, then sleeps 20 ms, so there are at most about 500
        // rounds in the ten seconds.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Idling runs every task posted to the main looper, where the replies land, before
                // the condition is checked.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception from the condition or from sleep fails the test as an AssertionError
            // carrying the cause.
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }

    /** Waits for the activity to start another one and returns that Intent. */
    protected static Intent waitForStart(final Activity activity) {
        // A one-element array lets the anonymous Callable hand its result back to the method.
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity consumes the Intent it returns, so the same start is not
                // seen twice.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Logs a seed user in through the app's LoginRequest, which stores the user and prefs (LoginSaveTask). */
    protected static void loginAs(String user, String password) {
        // Set only from onTokenRefreshed. Either onError throws during waitUntil's idle, and the
        // throw surfaces there as an AssertionError.
        final boolean[] done = new boolean[1];
        new com.pelrarix.edoctor_major.business.api.LoginRequest().login(user, password)
                .setLoginView(new com.pelrarix.edoctor_major.business.api.LoginView() {
                    @Override
                    public void onError(com.pelrarix.edoctor_major.business.http.ApiStatus status) {
                        throw new AssertionError(status.getMessage());
                    }

                    @Override
                    public void onError(Throwable error) {
                        throw new AssertionError(error);
                    }

                    @Override
                    public void onTokenRefreshed() {
                        done[0] = true;
                    }
                });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    /** The http client is made once per process: each test's application gets its own. */
    @org.junit.Before
    public void newHttpClient() throws Exception {
        // Dropping first discards any client left from an earlier test in this process before init
        // builds one for this test's application.
        dropHttpClient();
        com.pelrarix.edoctor_major.business.http.HttpClient.init(app());
    }

    /** This test's requests (e.g. a scan poll) are not delivered into the next one. */
    @org.junit.After
    public void dropHttpClient() throws Exception {
        // The singleton is reached by reflection on the field instance, so renaming that field or
        // requestQueue in HttpClient breaks this method.
        java.lang.reflect.Field f = com.pelrarix.edoctor_major.business.http.HttpClient.class.getDeclaredField("instance");
        f.setAccessible(true);
        Object old = f.get(null);
        if (old != null) {
            java.lang.reflect.Field q = old.getClass().getDeclaredField("requestQueue");
            q.setAccessible(true);
            com.android.volley.RequestQueue queue = (com.android.volley.RequestQueue) q.get(old);
            // The filter accepts every request, so all pending ones are cancelled; then stop halts
            // the queue.
            queue.cancelAll(new com.android.volley.RequestQueue.RequestFilter() {
                @Override
                public boolean apply(com.android.volley.Request<?> request) {
                    return true;
                }
            });
            queue.stop();
        }
        f.set(null, null);
    }

    /** Waits for a showing dialog with a view showing text (an action sheet row, a button) and clicks it. */
    protected static void clickInDialog(final String text) {
        final android.view.View[] found = new android.view.View[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = inShownDialog(text);
                return found[0] != null;
            }
        });
        // The click runs only after the view is found, and the looper is then idled so the click's
        // work finishes before the test goes on.
        found[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing text in a dialog that is showing, the newest dialog first; null if none. */
    protected static android.view.View inShownDialog(String text) {
        java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Walking from the end checks the most recently shown dialog first, so a sheet over
        // another dialog wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // getShownDialogs keeps dialogs that have since been dismissed, so isShowing filters
            // them out.
            android.view.View v = dialogs.get(i).isShowing()
                    ? shownText(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * Depth-first search of the view tree for a visible TextView whose text equals text exactly;
     * the first match in child order wins, and buttons match too, since Button is a TextView.
     */
    private static android.view.View shownText(android.view.View v, String text) {
        // isShown requires the view and all its ancestors to be visible, so rows in hidden parts
        // of the dialog are skipped.
        if (v instanceof android.widget.TextView && v.isShown()
                && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = shownText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
