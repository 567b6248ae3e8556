/*
 * Carries whether the device is working, set once through the constructor.
 */
package com.solravo.phonefilm.util;

/**
 * 设备工作状态
 */
public class DeviceWorkingEvent {
    private boolean isWorking = false;

    public DeviceWorkingEvent(boolean isWorking) {
        this.isWorking = isWorking;
    }

    public boolean isWorking() {
        return isWorking;
    }
}
