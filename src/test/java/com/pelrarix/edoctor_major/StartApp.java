/*
 * Launches the app the way its launcher entry does, then keeps following whichever activity each
 * screen starts next, and finally prints the class of the screen it stops on and every visible
 * text there. start() drives the chain: it builds one activity at a time under Robolectric and
 * gives each one a bounded time to start another. print() walks the final window's view tree.
 * Permissions are granted before the launch intent is read.
 */
package com.pelrarix.edoctor_major;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a tap on its icon does, against the stand-in server, follows the start to the
 * screen it lands on and prints that screen (activity and texts shown). Not a test of the suite
 * (no Test suffix): run it with
 * mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        grantPermissions();
        // getLaunchIntentForPackage returns the intent the launcher would fire. Its component
        // names the first activity to build.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity screen = null;
        while (intent != null) {
            // The class is read from the intent's explicit component, so every intent followed
            // here must name its target class.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start " + cls.getName());
            screen = Robolectric.buildActivity(cls, intent).setup().get();
            // Cleared so that the chain ends unless this screen starts another activity within the
            // window below.
            intent = null;
            // fade-in, update check and the next screen, at most ten seconds
            for (int i = 0; i < 100 && intent == null; i++) {
                // idleFor advances the looper clock and runs the tasks that fall due. 100 rounds
                // of 100 ms give at most 10 s of looper time. The short real sleep lets work on
                // other threads progress between rounds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(screen).getNextStartedActivity();
                Thread.sleep(20);
            }
        }
        System.out.println();
        // screen is the last activity built, the one that started nothing within its window.
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View v, String indent) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            String hint = t.getHint() == null ? "" : t.getHint().toString();
            // Buttons and edit fields are TextViews too. An empty field with hint "x" prints as
            // "EditText: (x)"; a view with neither text nor hint prints nothing.
            if (!text.isEmpty() || !hint.isEmpty()) {
                System.out.println(indent + v.getClass().getSimpleName() + ": " + (text.isEmpty() ? "(" + hint + ")" : text));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in layout order.
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
