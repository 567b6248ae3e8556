/*
 * Tests how MainActivity handles the linked machine's replies: with the status-check flag set, a
 * busy reply toasts and posts nothing, while a free one posts a sticky ChecDeviceStatusEvent and a
 * following PU; posts a sticky SendDataSuccessEvent. A key request is answered even when merged
 * with the next reply but not when garbled, and a nameless paired device is passed over while Back
 * leaves Main running.
 */
package com.solravo.phonefilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.view.KeyEvent;

import com.solravo.phonefilm.util.ChecDeviceStatusEvent;
import com.solravo.phonefilm.util.SendDataSuccessEvent;
import com.solravo.stub.machine.CuttingMachine;

import com.zh.common.utils.SpUtil;

import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** MainActivity's handling of the machine's replies. */
public class MainActivityTest extends MainTestBase {

    @Test
    public void aBusyReplyToTheStatusCheckGivesTheBusyToastAndArmsNoSend() throws InterruptedException {
        MainActivity main = linkedMain();
        machine.setBusy(true);
        // The flag marks the next reply as answering a status check; the busy reply must clear it.
        main.clickCheckDeviceStatus = true;
        main.chatService.write("BD:10;".getBytes());
        await(() -> main.getString(R.string.device_work).equals(toast()));
        assertFalse(main.clickCheckDeviceStatus);
        // No event is expected, so PU; gets a fixed 100 ms and one looper pass before both sticky
        // events are checked absent.
        main.chatService.write("PU;".getBytes());
        Thread.sleep(100);
        idle();
        assertNull(EventBus.getDefault().getStickyEvent(ChecDeviceStatusEvent.class));
        assertNull(EventBus.getDefault().getStickyEvent(SendDataSuccessEvent.class));
    }

    @Test
    public void aKeyRequestIsAnsweredAndAFreeReplyToTheStatusCheckArmsTheSend() {
        MainActivity main = linkedMain();
        // After linkedMain the machine has received exactly SRVER; and the BD:12 reply carrying
        // its challenge.
        assertEquals(Arrays.asList("SRVER;", "BD:12," + CuttingMachine.CHALLENGE + ";"), machine.commands());
        // the key exchange's RCMD=12,0; came without a status check: nothing is posted
        assertNull(EventBus.getDefault().getStickyEvent(ChecDeviceStatusEvent.class));
        main.clickCheckDeviceStatus = true;
        main.chatService.write("BD:10;".getBytes());
        await(() -> EventBus.getDefault().getStickyEvent(ChecDeviceStatusEvent.class) != null);
        assertFalse(EventBus.getDefault().getStickyEvent(ChecDeviceStatusEvent.class).isStatus());
        // receivePos is 1 after the free reply and back to 0 once PU; is handled.
        assertEquals(1, main.receivePos);
        main.chatService.write("PU;".getBytes());
        await(() -> EventBus.getDefault().getStickyEvent(SendDataSuccessEvent.class) != null);
        assertTrue(EventBus.getDefault().getStickyEvent(SendDataSuccessEvent.class).isSuccess());
        assertEquals(0, main.receivePos);
    }

    @Test
    public void aKeyRequestMergedWithTheNextReplyIsAnsweredAndAGarbledOneIsNot() {
        MainActivity main = linkedMain();
        // Replies are fed straight into Main's private handler as message 102, bypassing the
        // Bluetooth read.
        Handler replies = ReflectionHelpers.getField(main, "mHandler");
        // The first message joins a key request and the following RCMD=12,0; and must still be
        // answered; the second's challenge 5x is garbled and must not be.
        replies.obtainMessage(102, "RCMD=11," + CuttingMachine.CHALLENGE + ";RCMD=12,0;").sendToTarget();
        replies.obtainMessage(102, "RCMD=11,5x;").sendToTarget();
        idle();
        // Two BD:12 replies, one from linking and one from the merged message, and three commands
        // in all show the garbled request brought no answer.
        await(() -> Collections.frequency(machine.commands(), "BD:12," + CuttingMachine.CHALLENGE + ";") == 2);
        assertEquals(3, machine.commands().size());
    }

    @Test
    public void aPairedDeviceWithoutANameIsPassedOverAndBackOnlyBackgrounds() {
        // The bonded device has no name set, so it cannot match the stored device_name and is
        // passed over.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(
                Collections.singleton(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66")));
        SpUtil.setStringSF("device_name", "ProScreen-01");
        MainActivity main = start(MainActivity.class);
        // A full Back press, down then up, must leave Main not finishing.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
    }
}
