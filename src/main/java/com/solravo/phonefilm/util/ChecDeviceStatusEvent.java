/*
 * Carries a single device status flag, fixed when the event is created.
 */
package com.solravo.phonefilm.util;

public class ChecDeviceStatusEvent {
    private boolean status = false;

    public ChecDeviceStatusEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
