/*
 * Tests sending a product's cut file from the detail screen to the cutting machine. Each test
 * first signs in with 3 cuts and links the machine. It opens product 4 and waits until the file is
 * downloaded and split into packets on disk. It then checks that the machine receives the file
 * byte for byte and that one cut is spent and counted against the product. It also checks that a
 * second send while one runs is refused, and that with a USB cutter attached the file goes over
 * USB and no command goes over Bluetooth.
 */
package com.solravo.phonefilm.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MainTestBase;
import com.solravo.phonefilm.MyApp;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.usb.PrinterService;
import com.solravo.phonefilm.usb.USBPrinter;
import com.solravo.phonefilm.util.SendBluetoothService;
import com.solravo.stub.machine.CuttingMachine;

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
import org.robolectric.util.ReflectionHelpers;

public class DeviceDetailActivityTest extends MainTestBase {
    /**
     * The expected bytes, read from the same resource the fake server serves for this product.
     */
    private byte[] cutFile;

    /** Signed in with 3 cuts and the machine linked. */
    @Before
    public void link() throws IOException {
        // Send refuses a click within 500 ms of the last one, which may be the other test's.
        ReflectionHelpers.setStaticField(DeviceDetailActivity.class, "lastClickTime", 0L);
        signIn();
        // Starting from 3 cuts makes a successful send visible as 2.
        server.giveCuts(EMAIL, 3);
        linkedMain();
        try (InputStream in = getClass().getResourceAsStream("/server/files/galaxy_s.plt")) {
            cutFile = in.readAllBytes();
        }
    }

    /**
     * The USB printer singletons are closed after each test so an attached cutter does not carry
     * over into the next one.
     */
    @After
    public void unplug() {
        USBPrinter.getInstance().close();
        PrinterService.getInstance().close();
    }

    /** Product 4 (Galaxy S10, cut file galaxy_s.plt) opened and its file downloaded and split. */
    private DeviceDetailActivity openDetail() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The first packet file is deleted before opening, so its appearance marks a download and
        // split done by this test.
        File packet = new File(MyApp.downloadPath, "galaxy_s_0.tmp");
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
        ImageView picture = detail.findViewById(R.id.ivContent);
        // The product picture must be shown and requested by its file key before Send is tapped.
        await(() -> picture.getDrawable() != null
                && server.requests().stream().anyMatch(r -> "phone_detail.png".equals(r.params.get("fileKey"))));
        click(detail.findViewById(R.id.tvSend));
        // The wait needs three things: the machine to hold exactly the file's bytes, the cut count
        // to fall from 3 to 2, and the back-to-home dialog to be up.
        await(() -> Arrays.equals(cutFile, machine.received()) && server.account(EMAIL).cuts == 2
                && ShadowAlertDialog.getLatestAlertDialog() != null);
        // One use is recorded against product 4.
        assertEquals(Collections.singletonMap(4, 1), server.account(EMAIL).uses);
        // "BD:10;" is expected twice in the commands sent to the machine.
        assertEquals(2, Collections.frequency(machine.commands(), "BD:10;"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.back_to_home), shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        next(MainActivity.class);
    }

    @Test
    public void aSecondSendWhileOneRunsIsRefused() {
        openDetail();
        String packets = MyApp.downloadPath + "galaxy_s";
        // Two sends on the same packet path are queued back to back; the second gets the "wait"
        // toast while the first still delivers data.
        SendBluetoothService.sendMessage(packets, 1);
        SendBluetoothService.sendMessage(packets, 1);
        assertEquals(app.getString(R.string.wait), toast());
        await(() -> machine.received().length > 0);
    }

    @Test
    @Config(shadows = CuttingMachine.Usb.class)
    public void withAUsbCutterTheFileGoesOverUsb() {
        // The USB cutter is attached before the detail screen opens. Commands recorded at that
        // point are compared with those after the send, so the send must add no command over
        // Bluetooth.
        machine.attachUsb(app);
        List<String> greeting = machine.commands();
        DeviceDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.tvSend));
        await(() -> Arrays.equals(cutFile, machine.received()) && server.account(EMAIL).cuts == 2);
        assertEquals(greeting, machine.commands());
    }
}
