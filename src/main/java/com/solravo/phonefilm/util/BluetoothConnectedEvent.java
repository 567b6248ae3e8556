/*
 * Holds one of two payloads: a list of Bluetooth devices or a success flag.
 */
package com.solravo.phonefilm.util;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public class BluetoothConnectedEvent {

    private boolean isSuccess = false;
    private boolean isData = false;
    private List<BluetoothDevice> mDataList;

    public BluetoothConnectedEvent(List<BluetoothDevice> mDataList) {
        this.mDataList = mDataList;
        // Only this constructor sets the flag, so isData tells a list event from a success event,
        // whose list stays null.
        isData = true;
    }

    public BluetoothConnectedEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<BluetoothDevice> getmDataList() {
        return mDataList;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isData() {
        return isData;
    }
}
