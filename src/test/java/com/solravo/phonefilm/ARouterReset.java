package com.solravo.phonefilm;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric reuses one class loader for the tests of one SDK, so ARouter's static state (init
 * flag, route tables, cached services, the first Application as its context) and ButterKnife's
 * click debouncer survive from one test to the next. Call after each test.
 */
public final class ARouterReset {
    private ARouterReset() {}

    public static void reset() {
        try {
            // butterknife 8.8.1 clears this flag on a click and posts a Runnable to set it again;
            // Robolectric drops queued main-looper work between tests.
            set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
            set("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            set("com.alibaba.android.arouter.launcher._ARouter", "debuggable", false);
            set("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            set("com.alibaba.android.arouter.launcher._ARouter", "interceptorService", null);
            set("com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(String cls, String name, Object value) throws ReflectiveOperationException {
        Field f = Class.forName(cls).getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
