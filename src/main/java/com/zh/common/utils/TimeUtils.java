/*
 * Formats a date by pattern in Locale.US, so digits and names do not follow the device language.
 */
package com.zh.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
