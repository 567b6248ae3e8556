/*
 * Opens Contact us from the Mine tab of MainActivity and checks that its list ends with exactly
 * three rows, the first and last showing their e-mail addresses after the "E-mail: " prefix.
 */
package com.solravo.phonefilm.ui.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MainTestBase;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.fragment.MineFragment;

import org.junit.Test;

public class ConUsActivityTest extends MainTestBase {

    @Test
    public void contactUsListsTheCompaniesEmailAddresses() {
        signIn();
        click(tab(start(MainActivity.class), R.id.llMine, MineFragment.class).getView().findViewById(R.id.tvConUs));
        RecyclerView list = next(ConUsActivity.class).findViewById(R.id.recyclerView);
        // Waiting for any row first lets the load finish; the exact count of 3 is then checked on
        // the loaded list.
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows 0 and 2 are the first and last of the three.
        TextView first = row(list, 0, R.id.tvFactoryEmail), last = row(list, 2, R.id.tvFactoryEmail);
        assertEquals("E-mail: sales-eu@proscreen.example", first.getText().toString());
        assertEquals("E-mail: service@proskin.example", last.getText().toString());
    }
}
