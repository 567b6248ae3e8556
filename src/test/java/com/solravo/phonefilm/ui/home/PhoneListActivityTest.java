package com.solravo.phonefilm.ui.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.R;
import com.solravo.stub.server.FakeServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PhoneListActivityTest extends AppTestBase {

    /** A finger dragging the list up past its end: SmartRefreshLayout's load more. */
    static void pullUp(View refreshLayout) {
        drag(refreshLayout, 400, 300, 0);
    }

    /** A finger dragging the list down from its top: SmartRefreshLayout's refresh. */
    static void pullDown(View refreshLayout) {
        drag(refreshLayout, 0, 100, 400);
    }

    private static void drag(View refreshLayout, float... ys) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, ys[1], 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, ys[2], 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, ys[2], 0));
    }

    @Test
    public void listsClassesThreePerRowPagesAndOpensOne() throws InterruptedException {
        signIn();
        Intent intent = new Intent(app, PhoneListActivity.class).putExtra("id", 1).putExtra("title", "ProScreen");
        PhoneListActivity screen = Robolectric.buildActivity(PhoneListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewContent);
        await(() -> list.getChildCount() == 1);
        FakeServer.Request first = server.lastRequest("api/sysClassTwo/find_page");
        assertEquals("1", first.json().get("classOneId").getAsString());
        assertEquals("20", first.json().get("pageSize").getAsString());
        View row = list.getChildAt(0);
        assertEquals("Huawei", ((TextView) row.findViewById(R.id.tvRightItem)).getText().toString());

        pullUp(screen.findViewById(R.id.refreshLayout));
        await(() -> server.lastRequest("api/sysClassTwo/find_page").json().get("pageIndex").getAsInt() == 2);
        Thread.sleep(300);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        failedLoadMoreIsAskedAgain(server, screen.findViewById(R.id.refreshLayout), "api/sysClassTwo/find_page", 3);

        click(row.findViewById(R.id.llCenterItem));
        DeviceListOrSearchActivity devices = next(DeviceListOrSearchActivity.class);
        assertEquals(2, devices.getIntent().getIntExtra("id", 0));
        assertEquals("Samsung", devices.getIntent().getStringExtra("title"));
        click(screen.findViewById(R.id.rlSearch));
        next(HomeSearchActivity.class);
    }

    /** The next load-more fails; the one after it asks for the same page. */
    static void failedLoadMoreIsAskedAgain(FakeServer server, View refreshLayout, String path, int page)
            throws InterruptedException {
        server.failNext(path);
        long asked = asked(server, path);
        pullUp(refreshLayout);
        await(() -> asked(server, path) > asked);
        Thread.sleep(300);
        idle();
        pullUp(refreshLayout);
        await(() -> asked(server, path) > asked + 1);
        assertEquals(page, server.lastRequest(path).json().get("pageIndex").getAsInt());
    }

    private static long asked(FakeServer server, String path) {
        return server.requests().stream().filter(r -> r.path.equals("/" + path)).count();
    }
}
