/*
 * Opens the splash screen through ARouter's /app/splash route for a signed-in user and checks its
 * two server covers: continue shows only on the second page, the dots swap between circle_nor and
 * circle_sel, each cover's file is downloaded, and continue opens Main and finishes splash.
 */
package com.solravo.phonefilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void twoCoversFromTheServerWithDotsThenContinueOpensMain() {
        signIn();
        ARouter.getInstance().build("/app/splash").navigation(app);
        SplashActivity splash = next(SplashActivity.class);
        // The adapter is set only once the cover list has come back from the server.
        await(() -> splash.viewPager.getAdapter() != null);
        assertEquals(2, splash.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, splash.tvGoOn.getVisibility());
        splash.viewPager.setCurrentItem(1);
        assertEquals(View.VISIBLE, splash.tvGoOn.getVisibility());
        assertEquals(R.drawable.circle_nor, shadowOf(splash.point1.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.circle_sel, shadowOf(splash.point2.getBackground()).getCreatedFromResId());
        await(() -> server.requests().stream().filter(r -> r.path.equals("/api/file/download"))
                .map(r -> r.params.get("fileKey")).distinct().count() == 2);
        click(splash.tvGoOn);
        next(MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
