/*
 * Tests the product list for one class: paging, a load-more that fails and is asked again,
 * searching by name, and opening a product. The class id and title arrive in the intent. The list
 * grows by pull-up as pages arrive, and a search replaces its contents. Tapping a cell opens the
 * detail screen with the product's id and the whole bean.
 */
package com.solravo.phonefilm.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.bean.DetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DeviceListOrSearchActivityTest extends AppTestBase {

    @Test
    public void pagesTheProductsSearchesThemAndOpensOne() throws InterruptedException {
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Class 2 with the title "Samsung"; the title is shown in the title bar.
        Intent intent = new Intent(app, DeviceListOrSearchActivity.class).putExtra("id", 2).putExtra("title", "Samsung");
        DeviceListOrSearchActivity screen = Robolectric.buildActivity(DeviceListOrSearchActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("Samsung", ((TextView) screen.findViewById(R.id.title_bar_center_text)).getText().toString());
        // The first page holds 7 products.
        await(() -> list.getAdapter().getItemCount() == 7);
        // The list is scrolled to its end and idled before pulling up, so the pull is taken as a
        // load-more.
        list.scrollToPosition(6);
        idle();
        pullUp(screen.findViewById(R.id.refreshLayout));
        await(() -> list.getAdapter().getItemCount() == 9);
        // The second load asks for pageIndex 2 and brings the list to 9.
        assertEquals("2", server.lastRequest("api/product/find_page").json().get("pageIndex").getAsString());
        list.scrollToPosition(8);
        idle();
        // The load of page 3 is handed to the shared helper for a failed load-more that is asked
        // again.
        failedLoadMoreIsAskedAgain(screen.findViewById(R.id.refreshLayout), "api/product/find_page", 3);

        EditText search = screen.findViewById(R.id.etSearch);
        search.setText("Ultra");
        // The search runs on the keyboard's search action, and "Ultra" leaves 2 products.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.scrollToPosition(0);
        idle();
        // Both results sit in row 0, so the centre cell is the second result: id 12, "Galaxy S21
        // Ultra", passed as a serializable DetailBean.
        click(list.getChildAt(0).findViewById(R.id.llCenterItem));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("id", 0));
        assertEquals("Galaxy S21 Ultra", ((DetailBean) detail.getSerializableExtra("data")).getEnglishName());
    }
}
