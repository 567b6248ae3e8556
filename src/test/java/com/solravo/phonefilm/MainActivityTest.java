package com.solravo.phonefilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solravo.phonefilm.util.ChecDeviceStatusEvent;
import com.solravo.phonefilm.util.SendDataSuccessEvent;
import com.solravo.stub.machine.CuttingMachine;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** MainActivity's handling of the machine's replies. */
public class MainActivityTest extends MainTestBase {

    @Test
    public void aBusyReplyToTheStatusCheckGivesTheBusyToastAndArmsNoSend() throws InterruptedException {
        MainActivity main = linkedMain();
        machine.setBusy(true);
        main.clickCheckDeviceStatus = true;
        main.chatService.write("BD:10;".getBytes());
        await(() -> main.getString(R.string.device_work).equals(toast()));
        assertFalse(main.clickCheckDeviceStatus);
        main.chatService.write("PU;".getBytes());
        Thread.sleep(100);
        idle();
        assertNull(EventBus.getDefault().getStickyEvent(ChecDeviceStatusEvent.class));
        assertNull(EventBus.getDefault().getStickyEvent(SendDataSuccessEvent.class));
    }

    @Test
    public void aKeyRequestIsAnsweredAndAFreeReplyToTheStatusCheckArmsTheSend() {
        MainActivity main = linkedMain();
        assertEquals(Arrays.asList("SRVER;", "BD:12," + CuttingMachine.CHALLENGE + ";"), machine.commands());
        // the key exchange's RCMD=12,0; came without a status check: nothing is posted
        assertNull(EventBus.getDefault().getStickyEvent(ChecDeviceStatusEvent.class));
        main.clickCheckDeviceStatus = true;
        main.chatService.write("BD:10;".getBytes());
        await(() -> EventBus.getDefault().getStickyEvent(ChecDeviceStatusEvent.class) != null);
        assertFalse(EventBus.getDefault().getStickyEvent(ChecDeviceStatusEvent.class).isStatus());
        assertEquals(1, main.receivePos);
        main.chatService.write("PU;".getBytes());
        await(() -> EventBus.getDefault().getStickyEvent(SendDataSuccessEvent.class) != null);
        assertTrue(EventBus.getDefault().getStickyEvent(SendDataSuccessEvent.class).isSuccess());
        assertEquals(0, main.receivePos);
    }
}
