/*
 * Opens Statistics from the Mine tab with the language set to German and one entry in the
 * account's uses. It checks that the list shows that one row, with the brand, the model and the
 * count of 2 in tvNun1 to tvNun3.
 */
package com.solravo.phonefilm.ui.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MainTestBase;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.fragment.MineFragment;
import com.zh.common.utils.SpUtil;

import org.junit.Test;

public class StatisticsActivityTest extends MainTestBase {

    @Test
    public void rowShowsTheUseCountBrandAndModelInTheChosenLanguage() {
        // The single entry in uses, with a value of 2, becomes the one row and the 2 in its third
        // column.
        signIn().uses.put(31, 2);
        // Set before MainActivity starts, so the screen is built with the German setting; brand
        // and model are still expected unchanged.
        SpUtil.setStringSF("language", "german");
        click(tab(start(MainActivity.class), R.id.llMine, MineFragment.class).getView().findViewById(R.id.tvStatistics));
        RecyclerView list = next(StatisticsActivity.class).findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Apple", text(list, R.id.tvNun1));
        assertEquals("iPhone 15", text(list, R.id.tvNun2));
        assertEquals("2", text(list, R.id.tvNun3));
    }

    /**
     * Reads a text view from the first row only, since the list is expected to hold just one row.
     */
    private static String text(RecyclerView list, int id) {
        return MainTestBase.<TextView>row(list, 0, id).getText().toString();
    }
}
