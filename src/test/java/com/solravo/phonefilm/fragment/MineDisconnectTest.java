/*
 * Checks that confirming a disconnect on the Mine tab drops the Bluetooth link to the stub cutting
 * machine. It runs in order: the link is made, the status label is tapped, and the dialog's
 * positive button is pressed. Mine then shows no machine, the status reads start_mate again, the
 * app's bluetoothStatus flag is false, and bytes written through the main activity's chat service
 * no longer reach the machine.
 */
package com.solravo.phonefilm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MainTestBase;
import com.solravo.phonefilm.MyApp;
import com.solravo.phonefilm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MineDisconnectTest extends MainTestBase {

    @Test
    public void disconnectStopsTheLinkAndMineShowsNoMachine() throws InterruptedException {
        signIn();
        // Coarse location is granted before linking, as the scan behind linkedMain needs it on
        // this platform level.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = linkedMain();
        MineFragment mine = tab(main, R.id.llMine, MineFragment.class);
        TextView status = mine.getView().findViewById(R.id.tvDeviceStatus);
        TextView device = mine.getView().findViewById(R.id.tvDevice);
        assertEquals(main.getString(R.string.cut_mate), status.getText().toString());

        // While linked, tapping the status label asks for confirmation (is_cut_connected) instead
        // of disconnecting at once.
        click(status);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.is_cut_connected), shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> device.getText().toString().equals(main.getString(R.string.mine_device_no_mate)));
        assertFalse(MyApp.bluetoothStatus);
        assertEquals(main.getString(R.string.start_mate), status.getText().toString());
        // The machine's command count is taken before the write so that any command arriving
        // afterwards would show up as a difference. The 300 ms sleep gives a write that still got
        // through time to land before the count is compared.
        int received = machine.commands().size();
        main.chatService.write("BD:10;".getBytes());
        Thread.sleep(300);
        assertEquals(received, machine.commands().size());
    }
}
