/*
 * Tests the Parameters tab's saved cutting sets, which the server serves ten per page. The set in
 * use drives the speed and pressure seek bars and the "In use" label, and choosing another set
 * changes state on the server and sends the set's speed and pressure to the machine. Delete, edit,
 * add and reset open or change what the list shows. The first test runs one long ordered scenario
 * on a linked machine, so each step depends on the list left by the last. The second runs unlinked
 * and checks what is refused.
 */
package com.solravo.phonefilm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MainTestBase;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.ui.param.AddParamActivity;
import com.solravo.phonefilm.ui.param.EditParamActivity;
import com.solravo.stub.server.FakeServer;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ParamFragmentTest extends MainTestBase {

    @Test
    public void savedSetsPagedByTenWithTheSetInUseOnTheBarsUseDeleteEditAddReset() {
        FakeServer.Account account = signIn();
        // Set i has speed i+1 and pressure 30+15*i, so set 1 is 2 and 45, set 2 is 3 and 60, and
        // set 4 is 5 and 90. Only set 2 is in use.
        for (int i = 1; i <= 12; i++) {
            account.paramSets.add(set(i, i + 1, 30 + 15 * i, i == 2 ? "y" : "n"));
        }
        ParamFragment param = tab(linkedMain(), R.id.llParam, ParamFragment.class);
        await(() -> param.recyclerView.getAdapter().getItemCount() == 10);
        assertEquals(10, server.lastRequest("api/sysUseConfig/find_page").json().get("pageSize").getAsInt());
        // With set 2 in use, speed 3 and pressure 60 both put their bars at progress 2.
        assertEquals(2, param.sbSpeed.getProgress());
        assertEquals(2, param.sbDown.getProgress());
        assertEquals("Use In use", text(param, 0, R.id.tvUse) + " " + text(param, 1, R.id.tvUse));
        assertEquals("Cutting speed: 3", text(param, 1, R.id.tvSpeed));

        // A pull-up loads the second page, which adds the last two sets for 12 in all.
        pullUp(param.refreshLayout);
        await(() -> param.recyclerView.getAdapter().getItemCount() == 12);

        // Using set 1 must move the server's "y" from set 2 to set 1. The machine then receives
        // the set's speed (2) and pressure (45) as two BD:100 commands, and both bars drop to
        // progress 1.
        click(row(param.recyclerView, 0, R.id.tvUse));
        await(() -> "y".equals(account.paramSets.get(0).state));
        assertEquals("n", account.paramSets.get(1).state);
        await(() -> machine.commands().containsAll(Arrays.asList("BD:100,11,2;", "BD:100,12,45;")));
        assertEquals(1, param.sbSpeed.getProgress());
        assertEquals(1, param.sbDown.getProgress());
        assertEquals("In use Use", text(param, 0, R.id.tvUse) + " " + text(param, 1, R.id.tvUse));

        // Deleting row 2 (set 3) after confirming leaves 11 sets on the server and in the list, so
        // row 2 now shows set 4.
        click(row(param.recyclerView, 2, R.id.tvDelete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> param.recyclerView.getAdapter().getItemCount() == 11);
        assertEquals(11, account.paramSets.size());
        assertEquals("Set 4", text(param, 2, R.id.tvMySetting));

        click(row(param.recyclerView, 2, R.id.tvEdit));
        Intent edit = started(AddParamActivity.class);
        // Edit passes set 4's fields as strings: id 4, speed 5, pressure 90 and its name.
        assertEquals("4 5 90 Set 4", edit.getStringExtra("id") + " " + edit.getStringExtra("speed") + " "
                + edit.getStringExtra("pressure") + " " + edit.getStringExtra("name"));
        click(param.getView().findViewById(R.id.tvAdd));
        // Add opens the same screen with no id, unlike edit.
        assertEquals(null, started(AddParamActivity.class).getStringExtra("id"));
        click(param.getView().findViewById(R.id.tvReset));
        // Reset opens EditParamActivity with the id of the set in use, which is still set 1 here.
        assertEquals("1", started(EditParamActivity.class).getStringExtra("id"));
        // with the set in use deleted, reset names none
        click(row(param.recyclerView, 0, R.id.tvDelete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting set 1 from row 0 leaves 10 of the 11.
        await(() -> param.recyclerView.getAdapter().getItemCount() == 10);
        click(param.getView().findViewById(R.id.tvReset));
        assertEquals("", started(EditParamActivity.class).getStringExtra("id"));

        account.paramSets.get(0).name = "Edited";
        // The activity is cycled through pause, stop, restart, start and resume after the
        // server-side rename. The list is then expected to reload from the first page only,
        // showing "Edited" and 10 items, not the 10 still loaded.
        mainController.pause().stop().restart().start().resume();
        await(() -> "Edited".equals(text(param, 0, R.id.tvMySetting)));
        assertEquals(10, param.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void useNeedsAMachineTheSetInUseStaysAndDeletingItResetsTheBars() {
        FakeServer.Account account = signIn();
        account.paramSets.add(set(1, 5, 90, "y"));
        account.paramSets.add(set(2, 2, 45, "n"));
        // Main is started without linkedMain(), so no machine is linked.
        ParamFragment param = tab(start(MainActivity.class), R.id.llParam, ParamFragment.class);
        await(() -> param.recyclerView.getAdapter().getItemCount() == 2);
        // Set 1 has speed 5, which puts the speed bar at progress 4.
        assertEquals(4, param.sbSpeed.getProgress());
        // Tapping Use on the set already in use does nothing, not even a dialog.
        click(row(param.recyclerView, 0, R.id.tvUse));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Choosing another set while unlinked asks to open the device's Bluetooth and sends no
        // change_state request.
        click(row(param.recyclerView, 1, R.id.tvUse));
        assertEquals(app.getString(R.string.open_device_bluetooth),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(server.lastRequest("api/sysUseConfig/change_state"));

        // Deleting the set in use leaves no set in use, and both bars fall to 0.
        click(row(param.recyclerView, 0, R.id.tvDelete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> param.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(0, param.sbSpeed.getProgress());
        assertEquals(0, param.sbDown.getProgress());
    }

    /**
     * The fake server keeps speed and pressure as strings, so the numbers are converted here.
     */
    private static FakeServer.ParamSet set(int id, int speed, int pressure, String state) {
        FakeServer.ParamSet set = new FakeServer.ParamSet();
        set.id = id;
        set.name = "Set " + id;
        set.speed = String.valueOf(speed);
        set.pressure = String.valueOf(pressure);
        set.state = state;
        return set;
    }

    private static String text(ParamFragment param, int position, int id) {
        TextView view = row(param.recyclerView, position, id);
        return view.getText().toString();
    }

    /**
     * Takes the next started activity from the application's record and fails unless it is of the
     * given class.
     */
    private Intent started(Class<?> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
