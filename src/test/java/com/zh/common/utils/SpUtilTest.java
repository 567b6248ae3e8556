/*
 * Checks SpUtil's defaults for keys never written ("" for strings, false for booleans, -1 for
 * longs), and that a written long lands in the "config" shared preferences file.
 */
package com.zh.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.solravo.phonefilm.AppTestBase;

import org.junit.Test;

public class SpUtilTest extends AppTestBase {

    @Test
    public void missingKeysReadDefaultsAndValuesLandInConfig() {
        assertEquals("", SpUtil.getStringSF("sessionId"));
        assertEquals(false, SpUtil.getBooleanSF("isLogin"));
        assertEquals(-1L, SpUtil.getLongSF("loginTime"));
        SpUtil.setLongSF("loginTime", 42L);
        // Reading with a default of 0 rather than -1 means the 42 can only come from the write.
        assertEquals(42L, app.getSharedPreferences("config", Context.MODE_PRIVATE).getLong("loginTime", 0));
    }
}
