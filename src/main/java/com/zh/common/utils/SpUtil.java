/*
 * Static accessors over one SharedPreferences file. init must run first, as
 * BaseApplication.onCreate does; until then sp is null.
 */
package com.zh.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** App settings in the SharedPreferences file "config"; missing keys read "", false and -1. */
public class SpUtil {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getStringSF(String key) {
        return sp.getString(key, "");
    }

    public static void setStringSF(String key, String value) {
        // apply writes to disk in the background, but later reads through sp see the new value at
        // once.
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBooleanSF(String key) {
        return sp.getBoolean(key, false);
    }

    public static void setBooleanSF(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static long getLongSF(String key) {
        // A stored -1 cannot be told apart from a missing key.
        return sp.getLong(key, -1);
    }

    public static void setLongSF(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
