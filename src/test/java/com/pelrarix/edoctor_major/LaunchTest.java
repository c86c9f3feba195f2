package com.pelrarix.edoctor_major;

import android.content.Intent;

import com.pelrarix.edoctor_major.general.LoginActivity;
import com.pelrarix.edoctor_major.general.OneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void launchWithoutStoredUserOpensLogin() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        grantPermissions();
        OneActivity splash = Robolectric.buildActivity(OneActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = waitForStart(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
