package com.solravo.phonefilm.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.fragment.HomeFragment;
import com.solravo.phonefilm.fragment.MineFragment;
import com.solravo.stub.machine.CuttingMachine;
import com.solravo.stub.server.FakeServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class MateDeviceActivityTest extends AppTestBase {
    private CuttingMachine machine;

    @After
    public void off() {
        machine.shutdown();
    }

    private static String text(MainActivity main, Class<? extends Fragment> tab, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return ((TextView) f.getView().findViewById(id)).getText().toString();
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    @Test
    public void pairsTheMachineFoundGreetsItAndSetsTheParametersInUse() {
        FakeServer.ParamSet set = new FakeServer.ParamSet();
        set.id = 1;
        set.name = "Film";
        set.speed = "300";
        set.pressure = "120";
        set.state = "y";
        signIn().paramSets.add(set);
        machine = CuttingMachine.install("ProScreen-A1", "00:11:22:33:44:55");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.llMine));
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                click(f.getView().findViewById(R.id.tvDeviceStatus));
            }
        }
        MateDeviceActivity mate = next(MateDeviceActivity.class);
        assertTrue(machine.answerDiscovery(app));
        RecyclerView list = mate.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 1);
        assertEquals("ProScreen-A1", ((TextView) list.getChildAt(0).findViewById(R.id.tvDeviceName)).getText().toString());

        click(list.getChildAt(0));
        await(() -> mate.isFinishing() && machine.commands().size() == 4);
        assertTrue(machine.commands().containsAll(Arrays.asList("SRVER;", "BD:12," + CuttingMachine.CHALLENGE + ";",
                "BD:100,11,300;", "BD:100,12,120;")));
        assertEquals(main.getString(R.string.home_connected), text(main, HomeFragment.class, R.id.tvDeviceStatus));
        assertEquals(main.getString(R.string.mine_use_device, "ProScreen-A1"), text(main, MineFragment.class, R.id.tvDevice));
    }
}
