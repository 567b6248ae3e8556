/*
 * Defines integer message-type codes 101 to 105 and two string keys, so senders and receivers of
 * those messages agree on the values.
 */
package com.solravo.phonefilm.util;

public interface Config {
    // Message types
    public static final int MESSAGE_STATE_CHANGE = 101;
    public static final int MESSAGE_READ = 102;
    public static final int MESSAGE_WRITE = 103;
    public static final int MESSAGE_DEVICE_NAME = 104;
    public static final int MESSAGE_TOAST = 105;

    // Key names
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";
}
