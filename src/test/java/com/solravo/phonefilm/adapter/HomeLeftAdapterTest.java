/*
 * Lays out HomeLeftAdapter on three beans built from JSON holding only englishName, then checks
 * each row's shown text, background art, text colour and logo width.
 */
package com.solravo.phonefilm.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.bean.SysClassOneBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HomeLeftAdapterTest extends AppTestBase {

    /**
     * The background is compared by constant state because the two drawables are separate objects;
     * the expected width is the dp value times density, truncated, so 60 dp at density 1.5 gives
     * 90 px.
     */
    private void assertRow(View row, String text, int background, int textColor, int logoWidthDp) {
        assertEquals(text, ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        assertSame(app.getDrawable(background).getConstantState(),
                ((ImageView) row.findViewById(R.id.ivBg)).getDrawable().getConstantState());
        assertEquals(textColor, ((TextView) row.findViewById(R.id.tvContent)).getCurrentTextColor());
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals((int) (logoWidthDp * density), row.findViewById(R.id.ivCategory).getLayoutParams().width);
    }

    @Test
    public void theNameBeforeTheDashPicksTheArtAndTheRestIsShown() {
        List<SysClassOneBean.DataBean.BussDataBean> items = new ArrayList<>();
        // The names cover a prefix before one dash, a lowercase name without a dash, and another
        // prefix followed by two dashes.
        for (String name : new String[] {"ProScreen-Cases", "proscreen", "ProSkin-Back-Film"}) {
            items.add(new Gson().fromJson("{\"englishName\":\"" + name + "\"}", SysClassOneBean.DataBean.BussDataBean.class));
        }
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new HomeLeftAdapter(R.layout.item_home_left_list, items));
        // Measuring and laying out a 480 by 4000 area creates all three rows as children, in
        // order, so getChildAt can read them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // The first row's colour is read as the reference rather than fixed, and the second row
        // must match it.
        int white = ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getCurrentTextColor();
        // ProScreen-Cases shows Cases; proscreen, having no dash, shows whole yet gets the same
        // art, colour and 60 dp logo.
        assertRow(list.getChildAt(0), "Cases", R.mipmap.proscreen_back, white, 60);
        assertRow(list.getChildAt(1), "proscreen", R.mipmap.proscreen_back, white, 60);
        // ProSkin-Back-Film shows only Back, the part between the first and second dash, with
        // proskin art, colour ff31667b and a 110 dp logo.
        assertRow(list.getChildAt(2), "Back", R.mipmap.proskin_back, Color.parseColor("#ff31667b"), 110);
    }
}
