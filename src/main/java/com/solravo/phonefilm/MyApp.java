/*
 * Application entry that sets up shared app state when the process starts. It fixes a cache
 * subfolder path for downloads, starts the Bluetooth send service and initialises the drawable
 * helper. It keeps the chosen Bluetooth device in a static field that other screens read and
 * write. It also reapplies the saved language after each configuration change, and supplies the
 * base URL and frame flag that BaseApplication asks for.
 */
package com.solravo.phonefilm;

import android.bluetooth.BluetoothDevice;
import android.content.res.Configuration;

import com.solravo.phonefilm.util.SendBluetoothService;
import com.zh.common.base.BaseApplication;
import com.zh.common.utils.TextViewDrawable;
import com.zh.config.LanguageUtil;

public class MyApp extends BaseApplication {
    public static boolean bluetoothStatus;
    private static BluetoothDevice device;
    public static String downloadPath;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadPath = getApplicationContext().getCacheDir().getPath() + "/bgTeam/";
        SendBluetoothService.startActionSend(getContext());
        TextViewDrawable.init(getApplicationContext());
    }

    public static BluetoothDevice getDevice() {
        return device;
    }

    public static void setDevice(BluetoothDevice device) {
        MyApp.device = device;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtil.changeAppLanguage(this.getContext(), LanguageUtil.getLanguageSetting(), true);
    }

    @Override
    public boolean getIsNewFrame() {
        return true;
    }

    @Override
    protected String getBaseUrl() {
        return "https://api-server.example";
    }

}
