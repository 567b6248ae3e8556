package com.zh.common.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$login;
import com.zh.common.utils.SpUtil;

/**
 * Base Application: sets up the static helpers and ARouter; subclasses give the server address.
 */
public abstract class BaseApplication extends Application {
    private static BaseApplication instance;
    private static String defaultBaseUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        defaultBaseUrl = getBaseUrl();
        SpUtil.init(this);
        // A fresh install shows English until the user picks a language.
        if (TextUtils.isEmpty(SpUtil.getStringSF("language"))) {
            SpUtil.setStringSF("language", "en");
        }
        // No Root classes are checked in and the dex scan finds nothing, so the groups are
        // registered here, before init.
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("app", new ARouter$$Group$$app());
            LogisticsCenter.addRouteGroupDynamic("login", new ARouter$$Group$$login());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        ARouter.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    /** The address getBaseUrl() gave at start, for ClientModule. */
    public static String getDefaultBaseUrl() {
        return defaultBaseUrl;
    }

    public boolean getIsNewFrame() {
        return false;
    }

    /** Server address used when the "base_url" setting is empty. */
    protected abstract String getBaseUrl();
}
