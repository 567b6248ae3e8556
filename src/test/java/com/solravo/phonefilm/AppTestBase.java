package com.solravo.phonefilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solravo.phonefilm.util.SendBluetoothService;
import com.solravo.stub.server.FakeServer;
import com.zh.common.utils.SpUtil;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Every job test runs the app as Android would (MyApp first) against the server stand-in, to which
 * the app's server setting points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String EMAIL = "user@test.example";
    protected static final String PASSWORD = "secret1";
    protected Application app;
    protected FakeServer server;

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
        server = FakeServer.start();
        SpUtil.setStringSF("base_url", server.baseUrl());
    }

    @After
    public void resetStatics() {
        server.stop();
        MainActivity.instance = null;
        MyApp.bluetoothStatus = false;
        MyApp.setDevice(null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(SendBluetoothService.class, "isDoing", false);
        ARouterReset.reset();
    }

    /** An account signed in as LoginActivity leaves it: session, user id and e-mail stored. */
    protected FakeServer.Account signIn() {
        FakeServer.Account account = server.addAccount(EMAIL, PASSWORD);
        SpUtil.setStringSF("sessionId", server.signIn(EMAIL));
        SpUtil.setStringSF("userId", account.id);
        SpUtil.setStringSF("email", EMAIL);
        SpUtil.setBooleanSF("isLogin", true);
        SpUtil.setLongSF("loginTime", System.currentTimeMillis());
        return account;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The next activity the app started, created as Android would from its intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Clicks the view and lets the click's posted work (ButterKnife's re-arm) run. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A finger dragging the list up past its end: SmartRefreshLayout's load more. */
    protected static void pullUp(View refreshLayout) {
        drag(refreshLayout, 400, 300, 0);
    }

    /** A finger dragging the list down from its top: SmartRefreshLayout's refresh. */
    protected static void pullDown(View refreshLayout) {
        drag(refreshLayout, 0, 100, 400);
    }

    private static void drag(View refreshLayout, float... ys) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, ys[1], 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, ys[2], 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, ys[2], 0));
    }

    /** The next load-more fails; the one after it asks for the same page. */
    protected void failedLoadMoreIsAskedAgain(View refreshLayout, String path, int page) throws InterruptedException {
        server.failNext(path);
        long asked = asked(path);
        pullUp(refreshLayout);
        await(() -> asked(path) > asked);
        Thread.sleep(300);
        idle();
        pullUp(refreshLayout);
        await(() -> asked(path) > asked + 1);
        assertEquals(page, server.lastRequest(path).json().get("pageIndex").getAsInt());
    }

    private long asked(String path) {
        return server.requests().stream().filter(r -> r.path.equals("/" + path)).count();
    }
}
