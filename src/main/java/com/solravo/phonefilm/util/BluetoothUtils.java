/*
 * Checks the default Bluetooth adapter and, through dialogs, says the device has none, offers to
 * turn Bluetooth on, or offers to pair. It passes true to the caller's listener when pairing may
 * go ahead. One shared instance keeps the adapter from the last check.
 */
package com.solravo.phonefilm.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.solravo.phonefilm.R;
import com.zh.common.view.dialog.CustomDialog;

public class BluetoothUtils {

    private BluetoothAdapter bluetoothAdapter;
    private static BluetoothUtils mBluetoothUtils;

    /**
     * Every call after the first returns the same lazily created instance.
     */
    public static BluetoothUtils getInstance() {
        if (mBluetoothUtils == null) {
            mBluetoothUtils = new BluetoothUtils();
        }
        return mBluetoothUtils;
    }


    /**
     * 检查蓝牙是否开启
     *
     * @param autoConnect 是否是自动配对蓝牙设备
     */
    public void openBluetooth(Context context, boolean autoConnect, OnClickListener listener) {
        // The adapter is fetched again on each call, so the field always reflects the latest
        // check.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            new CustomDialog.Builder(context)
                    .setTitle(context.getString(R.string.error))
                    .setMessage(context.getString(R.string.your_device_no_bluetooth))
                    .setPositiveButton("ok", (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        }
        // With Bluetooth off, the listener fires only if the user taps open and autoConnect is
        // true; tapping close reports nothing.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            new CustomDialog.Builder(context)
                    .setTitle(context.getString(R.string.tips2))
                    .setMessage(context.getString(R.string.open_device_bluetooth))
                    .setPositiveButton(context.getString(R.string.open), (dialog, which) -> {
                        dialog.dismiss();
                        bluetoothAdapter.enable();
                        if (autoConnect) {
                            listener.onBackStatus(true);
                        }
                    }).setNegativeButton(context.getString(R.string.close_open), (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        }

        // Right after the enable dialog above, neither branch fires, because the dialog does not
        // block and the adapter is still off. With Bluetooth already on, autoConnect false asks
        // the user before reporting true, while autoConnect true reports true at once with no
        // dialog.
        if (!autoConnect && bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            new CustomDialog.Builder(context)
                    .setTitle(context.getString(R.string.tips3))
                    .setMessage(context.getString(R.string.device_no_mate))
                    .setPositiveButton(context.getString(R.string.mate), (dialog, which) -> {
                        dialog.dismiss();
                        listener.onBackStatus(true);
                    }).setNegativeButton(context.getString(R.string.no_mate), (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        } else if (bluetoothAdapter != null && bluetoothAdapter.isEnabled() && autoConnect) {
            listener.onBackStatus(true);
        }
    }
}
