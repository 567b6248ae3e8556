/*
 * Tests pairing from the Mine tab with a newly installed stub machine. The machine answers
 * discovery and shows up in the pairing list. Tapping it links the app, which sends four commands:
 * a version query, the challenge reply, and the in-use set's speed and pressure. The pairing
 * screen then closes, and Mine and Home both show the machine as connected.
 */
package com.solravo.phonefilm.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MainTestBase;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.fragment.HomeFragment;
import com.solravo.phonefilm.fragment.MineFragment;
import com.solravo.stub.machine.CuttingMachine;
import com.solravo.stub.server.FakeServer;

import java.util.Arrays;

import org.junit.Test;

public class MateDeviceActivityTest extends MainTestBase {

    /**
     * Reads the text of a TextView found by id in a tab fragment's view.
     */
    private static String text(android.support.v4.app.Fragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void pairsTheMachineFoundGreetsItAndSetsTheParametersInUse() {
        // The only set, in use, with speed 300 and pressure 120; these values must reach the
        // machine as BD:100 commands.
        FakeServer.ParamSet set = new FakeServer.ParamSet();
        set.id = 1;
        set.name = "Film";
        set.speed = "300";
        set.pressure = "120";
        set.state = "y";
        signIn().paramSets.add(set);
        // A machine with its own name and address replaces the default one before Main starts.
        machine = CuttingMachine.install("ProScreen-A1", "00:11:22:33:44:55");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = start(MainActivity.class);
        MineFragment mine = tab(main, R.id.llMine, MineFragment.class);
        // When nothing is linked, tapping the device status opens the pairing screen.
        click(mine.getView().findViewById(R.id.tvDeviceStatus));
        MateDeviceActivity mate = next(MateDeviceActivity.class);
        // Discovery is answered only after the pairing screen is open, so the found device can
        // land in its list.
        assertTrue(machine.answerDiscovery(app));
        RecyclerView list = mate.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 1);
        assertEquals("ProScreen-A1", ((TextView) list.getChildAt(0).findViewById(R.id.tvDeviceName)).getText().toString());

        click(list.getChildAt(0));
        // The link is complete once the pairing screen is finishing and exactly four commands have
        // arrived.
        await(() -> mate.isFinishing() && machine.commands().size() == 4);
        assertTrue(machine.commands().containsAll(Arrays.asList("SRVER;", "BD:12," + CuttingMachine.CHALLENGE + ";",
                "BD:100,11,300;", "BD:100,12,120;")));
        // Mine shows the machine's name through mine_use_device, and Home's status reads
        // home_connected.
        assertEquals(main.getString(R.string.mine_use_device, "ProScreen-A1"), text(mine, R.id.tvDevice));
        HomeFragment home = tab(main, R.id.llIndex, HomeFragment.class);
        assertEquals(main.getString(R.string.home_connected), text(home, R.id.tvDeviceStatus));
    }
}
