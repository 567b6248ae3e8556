package com.solravo.phonefilm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MyApp;
import com.solravo.phonefilm.R;
import com.solravo.stub.machine.CuttingMachine;
import com.zh.common.utils.SpUtil;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MineDisconnectTest extends AppTestBase {
    private CuttingMachine machine;

    @After
    public void off() {
        machine.shutdown();
    }

    @Test
    public void disconnectStopsTheLinkAndMineShowsNoMachine() throws InterruptedException {
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        machine = CuttingMachine.install("ProScreen-A1", "00:11:22:33:44:55");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(machine.device()));
        SpUtil.setStringSF("device_name", "ProScreen-A1");
        MainActivity main = start(MainActivity.class);
        await(() -> machine.commands().contains("BD:12," + CuttingMachine.CHALLENGE + ";"));
        click(main.findViewById(R.id.llMine));
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        TextView status = mine.findViewById(R.id.tvDeviceStatus);
        TextView device = mine.findViewById(R.id.tvDevice);
        assertEquals(main.getString(R.string.mine_use_device, "ProScreen-A1"), device.getText().toString());
        assertEquals(main.getString(R.string.cut_mate), status.getText().toString());

        click(status);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.is_cut_connected), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> device.getText().toString().equals(main.getString(R.string.mine_device_no_mate)));
        assertFalse(MyApp.bluetoothStatus);
        assertEquals(main.getString(R.string.start_mate), status.getText().toString());
        int received = machine.commands().size();
        main.chatService.write("BD:10;".getBytes());
        Thread.sleep(300);
        assertEquals(received, machine.commands().size());
    }
}
