/*
 * Checks the three-per-row adapters by binding 6, 7 and 8 beans into a real RecyclerView and
 * reading back its last row. Each adapter is built with the same item layout. The check looks at
 * which of the row's three cells are visible and, for those, their text, so it verifies both the
 * grouping of items into rows and the hiding of empty cells in a short final row.
 */
package com.solravo.phonefilm.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.bean.DetailBean;
import com.solravo.phonefilm.net.bean.SysClassTwoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;

/** PhoneListAdapter and its twins put three items in a row; a short last row hides its empty cells. */
public class ThreePerRowAdaptersTest extends AppTestBase {

    /**
     * Builds n beans through Gson from JSON, with id i and englishName "P"+i, so the item at index
     * i shows as "P"+i and the expected strings can be read straight from indexes.
     */
    private static <T> List<T> items(Class<T> cls, int n) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new Gson().fromJson("{\"id\":" + i + ",\"englishName\":\"P" + i + "\"}", cls));
        }
        return list;
    }

    /** The last row as "left|centre|right", an empty cell shown as "-". */
    private String lastRow(RecyclerView.Adapter<?> adapter) {
        // A fresh RecyclerView with a vertical LinearLayoutManager is measured and laid out at an
        // exact 480 by 4000 px, so the children are bound without an activity.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // The last child laid out is the last row only while every row fits within the 4000 px
        // height.
        View row = list.getChildAt(list.getChildCount() - 1);
        return cell(row, R.id.llLeftItem, R.id.tvLeftItem) + "|" + cell(row, R.id.llCenterItem, R.id.tvCenterItem)
                + "|" + cell(row, R.id.llRightItem, R.id.tvRightItem);
    }

    /**
     * Only a visible cell container has its text read, so a cell hidden as GONE or INVISIBLE reads
     * as "-".
     */
    private static String cell(View row, int cell, int text) {
        return row.findViewById(cell).getVisibility() == View.VISIBLE
                ? ((TextView) row.findViewById(text)).getText().toString() : "-";
    }

    /**
     * Item k falls in row k/3 and column k%3. With 6 items the last row is full with P3 to P5.
     * With 7 items, index 6 starts row 2 alone, so its centre and right cells are hidden. With 8
     * items, P6 and P7 fill the left and centre cells.
     */
    private void check(Function<Integer, RecyclerView.Adapter<?>> adapter) {
        assertEquals("P3|P4|P5", lastRow(adapter.apply(6)));
        assertEquals("P6|-|-", lastRow(adapter.apply(7)));
        assertEquals("P6|P7|-", lastRow(adapter.apply(8)));
    }

    @Test
    public void aShortLastRowHidesItsEmptyCells() {
        Class<SysClassTwoBean.DataBean.BussDataBean> two = SysClassTwoBean.DataBean.BussDataBean.class;
        // The adapter factory takes the item count, so each adapter is rebuilt per case. The third
        // adapter is fed DetailBean items instead of the class-two beans.
        check(n -> new PhoneListAdapter(R.layout.item_device_list, items(two, n)));
        check(n -> new HomeSearchAdapter(R.layout.item_device_list, items(two, n)));
        check(n -> new DeviceListOrSearchAdapter(R.layout.item_device_list, items(DetailBean.class, n)));
    }
}
