package com.solravo.phonefilm.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * The USB link to a cutter: the first permitted device with a bulk OUT endpoint.
 */
public class USBPrinter {
    private static USBPrinter instance;
    /** True once a cutter's interface is claimed. */
    public boolean connectedDevice;
    UsbDeviceConnection connection;
    UsbEndpoint endpoint;
    private UsbInterface usbInterface;

    public static USBPrinter getInstance() {
        if (instance == null) {
            instance = new USBPrinter();
        }
        return instance;
    }

    /** Opens the first attached device this app may use that has a bulk OUT endpoint. */
    public void initPrinter(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        for (UsbDevice device : manager.getDeviceList().values()) {
            if (!manager.hasPermission(device)) continue;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface intf = device.getInterface(i);
                for (int j = 0; j < intf.getEndpointCount(); j++) {
                    UsbEndpoint ep = intf.getEndpoint(j);
                    if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK || ep.getDirection() != UsbConstants.USB_DIR_OUT) continue;
                    UsbDeviceConnection c = manager.openDevice(device);
                    if (c != null && c.claimInterface(intf, true)) {
                        connection = c;
                        endpoint = ep;
                        usbInterface = intf;
                        connectedDevice = true;
                        return;
                    }
                }
            }
        }
    }

    /** Sends the whole buffer in one bulk transfer; returns its result (negative on failure). */
    public int write(byte[] bytes) {
        if (connection == null) return -1;
        return connection.bulkTransfer(endpoint, bytes, bytes.length, 3000);
    }

    public void close() {
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
        }
        connectedDevice = false;
    }
}
