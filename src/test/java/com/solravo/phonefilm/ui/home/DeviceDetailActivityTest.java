package com.solravo.phonefilm.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MyApp;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.usb.USBPrinter;
import com.solravo.stub.machine.CuttingMachine;
import com.zh.common.utils.SpUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

public class DeviceDetailActivityTest extends AppTestBase {
    private CuttingMachine machine;
    private byte[] cutFile;

    /** Signed in with 3 cuts; the machine linked as Main reconnects the last used one. */
    @Before
    public void connectMachine() throws IOException {
        signIn();
        server.giveCuts(EMAIL, 3);
        machine = CuttingMachine.install("ProScreen-A1", "00:11:22:33:44:55");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(machine.device()));
        SpUtil.setStringSF("device_name", "ProScreen-A1");
        start(MainActivity.class);
        await(() -> machine.commands().contains("BD:12," + CuttingMachine.CHALLENGE + ";"));
        try (InputStream in = getClass().getResourceAsStream("/server/files/galaxy_s.plt")) {
            cutFile = in.readAllBytes();
        }
    }

    @After
    public void unplug() {
        machine.shutdown();
        USBPrinter.getInstance().close();
    }

    /** Product 4 (Galaxy S10, cut file galaxy_s.plt) opened and its file downloaded and split. */
    private DeviceDetailActivity openDetail() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        File packet = new File(MyApp.SDCardPath, "galaxy_s_0.tmp");
        packet.delete();
        Intent intent = new Intent(app, DeviceDetailActivity.class).putExtra("id", 4);
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
        await(packet::exists);
        return detail;
    }

    @Test
    public void sendSendsThePacketsTakesACutAndOffersHome() {
        DeviceDetailActivity detail = openDetail();
        assertEquals("Galaxy S10", ((TextView) detail.findViewById(R.id.title_bar_center_text)).getText().toString());
        assertTrue(server.requests().stream().anyMatch(r -> "phone_detail.png".equals(r.params.get("fileKey"))));
        click(detail.findViewById(R.id.tvSend));
        await(() -> Arrays.equals(cutFile, machine.received()) && server.account(EMAIL).cuts == 2
                && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(Collections.singletonMap(4, 1), server.account(EMAIL).uses);
        assertEquals(2, Collections.frequency(machine.commands(), "BD:10;"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.back_to_home), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(MainActivity.class);
    }

    @Test
    @Config(shadows = CuttingMachine.Usb.class)
    public void withAUsbCutterTheFileGoesOverUsb() {
        machine.attachUsb(app);
        List<String> greeting = machine.commands();
        DeviceDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.tvSend));
        await(() -> Arrays.equals(cutFile, machine.received()) && server.account(EMAIL).cuts == 2);
        assertEquals(greeting, machine.commands());
    }
}
