package com.zh.config;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zh.common.utils.SpUtil;

import java.util.Locale;

/** The language the user picked (SpUtil "language") and how it is applied. */
public class LanguageUtil {

    /** The Locale of the stored language code; English when none is stored. */
    public static Locale getLanguageSetting() {
        switch (SpUtil.getStringSF("language")) {
            case "zh_CN":
                return Locale.SIMPLIFIED_CHINESE;
            case "it_IT":
                return Locale.ITALY;
            case "german":
                return Locale.GERMANY;
            case "greek":
                return new Locale("el", "GR");
            case "french":
                return Locale.FRANCE;
            case "spanish":
                return new Locale("es", "ES");
            default:
                return Locale.ENGLISH;
        }
    }

    /**
     * Applies the locale to the context's resources and, when {@code withApp} is set, to the
     * application's, so getString answers in it.
     */
    public static void changeAppLanguage(Context context, Locale locale, boolean withApp) {
        update(context.getResources(), locale);
        if (withApp) {
            update(context.getApplicationContext().getResources(), locale);
        }
    }

    private static void update(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
