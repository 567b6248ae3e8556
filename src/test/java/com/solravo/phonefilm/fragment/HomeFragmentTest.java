/*
 * Opens the Home tab for a signed-in account with a given number of cuts on the fake server and
 * checks the category list, the cut counter and what tapping a category does. With 5 cuts, the
 * second category opens the phone list carrying its id and title. With none left, a tap only shows
 * a toast and starts no activity.
 */
package com.solravo.phonefilm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.ui.home.PhoneListActivity;

import org.junit.Test;

public class HomeFragmentTest extends AppTestBase {
    private MainActivity main;
    private RecyclerView list;
    private TextView number;

    /** Opens Main on the Home tab and waits for the categories and the cut count. */
    private void openHome(int cuts) {
        main = start(MainActivity.class);
        list = main.findViewById(R.id.recyclerViewLeft);
        number = main.findViewById(R.id.tvNumber);
        String count = main.getString(R.string.home_cut_number, cuts);
        await(() -> list.getChildCount() == 2 && number.getText().toString().equals(count)
                && number.getCurrentTextColor() == main.getResources().getColor(R.color.red_cuts));
    }

    @Test
    public void homeShowsCategoriesAndCutsAndOpensACategory() {
        signIn();
        server.giveCuts(EMAIL, 5);
        openHome(5);
        // A balance of 5 cuts brings up the less_than_10 toast while Home loads.
        assertEquals(main.getString(R.string.less_than_10), toast());
        assertEquals("ProSkin", ((TextView) list.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());
        click(list.getChildAt(1));
        PhoneListActivity phones = next(PhoneListActivity.class);
        // The second row (index 1) carries category id 2 and title "ProSkin" into
        // PhoneListActivity's intent.
        assertEquals(2, phones.getIntent().getIntExtra("id", 0));
        assertEquals("ProSkin", phones.getIntent().getStringExtra("title"));
    }

    @Test
    public void noCutsLeftRefusesTheCategory() {
        signIn();
        openHome(0);
        click(list.getChildAt(0));
        // With 0 cuts the tap is answered by the home_cut_over toast, and the assertNull below
        // confirms no activity was started.
        assertEquals(main.getString(R.string.home_cut_over), toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
