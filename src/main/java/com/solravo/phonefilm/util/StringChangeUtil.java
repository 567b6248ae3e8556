package com.solravo.phonefilm.util;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MyApp;
import com.zh.config.ZjConfig;

/**
 * Commands for the connected machine.
 */
public class StringChangeUtil {

    /** Sends the cutting speed to the machine, if one is connected. */
    public static void setDeviceSpeed(String speed) {
        send(ZjConfig.device_param_speed + speed + ";");
    }

    /** Sends the knife pressure to the machine, if one is connected. */
    public static void setDeviceKnife(String knife) {
        send(ZjConfig.device_param_knife + knife + ";");
    }

    private static void send(String command) {
        if (MyApp.bluetoothStatus) {
            MainActivity.instance.chatService.write(command.getBytes());
        }
    }

    /**
     * The key the machine asks for with "RCMD=11,&lt;challenge&gt;;". The files hold no formula for
     * it, so this is the plainest mapping: the challenge's digits as given.
     */
    public static String getPassWord(long challenge) {
        return String.valueOf(challenge);
    }
}
