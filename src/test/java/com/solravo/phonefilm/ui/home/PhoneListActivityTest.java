/*
 * Checks PhoneListActivity under Robolectric against the fake server. Opened with id 1 and title
 * ProScreen, it must ask api/sysClassTwo/find_page for classOneId 1 with a page size of 20, and
 * show a single row whose right-hand item reads Huawei. A pull-up must then ask for page 2 without
 * adding a row, and a failed load-more is checked to be asked again as page 3. Tapping the row's
 * centre item must open DeviceListOrSearchActivity for id 2, Samsung, and tapping the search bar
 * must open HomeSearchActivity.
 */
package com.solravo.phonefilm.ui.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.R;
import com.solravo.stub.server.FakeServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PhoneListActivityTest extends AppTestBase {

    @Test
    public void listsClassesThreePerRowPagesAndOpensOne() throws InterruptedException {
        signIn();
        Intent intent = new Intent(app, PhoneListActivity.class).putExtra("id", 1).putExtra("title", "ProScreen");
        PhoneListActivity screen = Robolectric.buildActivity(PhoneListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewContent);
        // One child view means the first page has been bound; the centre and right items asserted
        // later both sit in this one row.
        await(() -> list.getChildCount() == 1);
        FakeServer.Request first = server.lastRequest("api/sysClassTwo/find_page");
        assertEquals("1", first.json().get("classOneId").getAsString());
        assertEquals("20", first.json().get("pageSize").getAsString());
        View row = list.getChildAt(0);
        assertEquals("Huawei", ((TextView) row.findViewById(R.id.tvRightItem)).getText().toString());

        pullUp(screen.findViewById(R.id.refreshLayout));
        await(() -> server.lastRequest("api/sysClassTwo/find_page").json().get("pageIndex").getAsInt() == 2);
        // The short sleep and the idle give page 2's answer time to come back and be handled on
        // the main looper, so the count below is taken after it and not before.
        Thread.sleep(300);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Page 3 is the next index after the two pages already asked for.
        failedLoadMoreIsAskedAgain(screen.findViewById(R.id.refreshLayout), "api/sysClassTwo/find_page", 3);

        click(row.findViewById(R.id.llCenterItem));
        DeviceListOrSearchActivity devices = next(DeviceListOrSearchActivity.class);
        assertEquals(2, devices.getIntent().getIntExtra("id", 0));
        assertEquals("Samsung", devices.getIntent().getStringExtra("title"));
        click(screen.findViewById(R.id.rlSearch));
        next(HomeSearchActivity.class);
    }
}
