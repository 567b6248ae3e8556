package com.solravo.phonefilm.usb;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Arrays;

/**
 * The fallback USB sender: the same link as USBPrinter, sending in pieces of the endpoint's
 * packet size. getInstance() serves callers; the system-started instance does nothing more.
 */
public class PrinterService extends Service {
    private static PrinterService instance;
    private final USBPrinter printer = new USBPrinter();

    public static PrinterService getInstance() {
        if (instance == null) {
            instance = new PrinterService();
        }
        return instance;
    }

    public void initPrinter(Context context) {
        printer.initPrinter(context);
    }

    public void print(byte[] bytes) {
        if (printer.connection == null) return;
        int size = printer.endpoint.getMaxPacketSize();
        for (int i = 0; i < bytes.length; i += size) {
            byte[] piece = Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + size));
            printer.connection.bulkTransfer(printer.endpoint, piece, piece.length, 3000);
        }
    }

    public void close() {
        printer.close();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
