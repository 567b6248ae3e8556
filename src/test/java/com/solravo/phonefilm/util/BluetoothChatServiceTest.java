/*
 * Checks the codes BluetoothChatService posts to its Handler while it talks to a CuttingMachine
 * installed with a name and address. Connecting must report the device name. A write must come
 * back as MESSAGE_WRITE with the sent bytes, and the machine's reply must come back as
 * MESSAGE_READ text. Shutting the machine down must give the connect_lost toast, and connecting
 * again must give the connect_failed toast with no device-name message. The handler collects a
 * copy of every message on the main looper, and awaitMessage waits for the first message of a
 * given kind.
 */
package com.solravo.phonefilm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solravo.phonefilm.AppTestBase;
import com.solravo.phonefilm.R;
import com.solravo.stub.machine.CuttingMachine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class BluetoothChatServiceTest extends AppTestBase {
    /**
     * A copy-on-write list lets awaitMessage stream over it while the handler adds to it.
     */
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Copied with Message.obtain because the looper recycles the original once
            // handleMessage returns.
            messages.add(Message.obtain(msg));
        }
    };

    private Message awaitMessage(int what) {
        await(() -> messages.stream().anyMatch(m -> m.what == what));
        // Returns the first message of that kind, so an earlier one with the same code wins over
        // later ones.
        return messages.stream().filter(m -> m.what == what).findFirst().get();
    }

    @Test
    public void reportsTheLinkReadsWritesAndItsEndWithTheirCodes() {
        CuttingMachine machine = CuttingMachine.install("ProScreen-A1", "00:11:22:33:44:55");
        BluetoothChatService chat = new BluetoothChatService(app, handler);
        chat.connect(machine.device());
        assertEquals("ProScreen-A1", awaitMessage(Config.MESSAGE_DEVICE_NAME).getData().getString(Config.DEVICE_NAME));
        chat.write("SRVER;".getBytes());
        assertEquals("SRVER;", new String((byte[]) awaitMessage(Config.MESSAGE_WRITE).obj));
        // MESSAGE_READ carries text, not bytes; the expected reply ends with the machine's
        // CHALLENGE value.
        assertEquals("RCMD=11," + CuttingMachine.CHALLENGE + ";", awaitMessage(Config.MESSAGE_READ).obj);

        machine.shutdown();
        assertEquals(app.getString(R.string.connect_lost), awaitMessage(Config.MESSAGE_TOAST).getData().getString(Config.TOAST));
        // Clearing drops the connect_lost toast, so the next awaitMessage finds only what the
        // second connect posts.
        messages.clear();
        chat.connect(machine.device());
        assertEquals(app.getString(R.string.connect_failed), awaitMessage(Config.MESSAGE_TOAST).getData().getString(Config.TOAST));
        // A failed connect must not report a device name.
        assertTrue(messages.stream().noneMatch(m -> m.what == Config.MESSAGE_DEVICE_NAME));
    }
}
