/*
 * Tests the launch path through the welcome screen. The package's launcher intent must resolve to
 * WelcomeActivity, and after its fade the screen goes to login on a first launch. A user who has a
 * stored password is signed in again, and the screen goes to Main, once the first server request,
 * a login, brings back a session id.
 */
package com.solravo.phonefilm.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solravo.login.ui.LoginActivity;
import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.util.SendBluetoothService;
import com.zh.common.utils.SpUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeActivityTest extends AppTestBase {

    /**
     * About 3.1 seconds of main-looper time is run so the welcome screen's delayed move to the
     * next screen fires.
     */
    private void launchAndFadeIn() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
    }

    @Test
    public void firstLaunchOpensLoginAndStartsTheSendService() {
        // The send service start is already recorded before any activity is launched here, so it
        // happens on application start-up.
        assertEquals(SendBluetoothService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        launchAndFadeIn();
        next(LoginActivity.class);
    }

    @Test
    public void signedInWithinAWeekSignsInAgainAndOpensMain() {
        signIn();
        // The password is stored and the session id blanked, so the welcome screen must sign in
        // again to obtain a fresh session.
        SpUtil.setStringSF("password", PASSWORD);
        SpUtil.setStringSF("sessionId", "");
        launchAndFadeIn();
        await(() -> !SpUtil.getStringSF("sessionId").isEmpty());
        // The server's paths may start with "/", which is stripped before comparing.
        assertEquals("api/user/login", server.requests().get(0).path.replaceFirst("^/", ""));
        next(MainActivity.class);
    }
}
