/*
 * Tests the class search screen. A pull-down with an empty box sends no request, and a typed name
 * is sent as englishNameLike, or as chinaNameLike once the stored language is zh_CN. Tapping a
 * result opens the product list for that class and finishes the search screen.
 */
package com.solravo.phonefilm.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.R;
import com.zh.common.utils.SpUtil;

import org.junit.Test;

public class HomeSearchActivityTest extends AppTestBase {

    @Test
    public void searchesClassesByNameAndOpensTheDeviceList() throws InterruptedException {
        signIn();
        HomeSearchActivity screen = start(HomeSearchActivity.class);
        EditText search = screen.findViewById(R.id.etSearch);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // a pull with a blank box asks nothing and ends, so the next pull searches
        pullDown(screen.findViewById(R.id.refreshLayout));
        assertTrue(server.requests().isEmpty());
        // "hua" matches one class.
        search.setText("hua");
        pullDown(screen.findViewById(R.id.refreshLayout));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("hua", server.lastRequest("api/sysClassTwo/find_page").json().get("englishNameLike").getAsString());
        // The page-2 load-more goes through the shared helper for a failed load-more that is asked
        // again.
        failedLoadMoreIsAskedAgain(screen.findViewById(R.id.refreshLayout), "api/sysClassTwo/find_page", 2);

        // With the language stored as zh_CN, the search is sent under chinaNameLike instead of
        // englishNameLike.
        SpUtil.setStringSF("language", "zh_CN");
        search.setText("三星");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> server.lastRequest("api/sysClassTwo/find_page").json().has("chinaNameLike"));
        // After the request is seen, the main looper is idled so the answer has reached the list
        // before it is counted.
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        click(list.getChildAt(0).findViewById(R.id.llCenterItem));
        DeviceListOrSearchActivity devices = next(DeviceListOrSearchActivity.class);
        // The result's class id 5 and the typed Chinese name are carried as id and title.
        assertEquals(5, devices.getIntent().getIntExtra("id", 0));
        assertEquals("三星", devices.getIntent().getStringExtra("title"));
        assertTrue(screen.isFinishing());
    }
}
