/*
 * Callback taking one status flag; BluetoothUtils only ever passes true.
 */
package com.solravo.phonefilm.util;

public interface OnClickListener {
    void onBackStatus(boolean status);

}
