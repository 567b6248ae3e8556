/*
 * Static helpers that set compound-drawable padding and a left drawable on a TextView. They use
 * the context stored by init, which must be called first.
 */
package com.zh.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/** Compound drawables on TextViews. */
public class TextViewDrawable {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    /** Padding between text and drawable, in dp. */
    public static void setCompoundDrawablePadding(TextView textView, int padding) {
        textView.setCompoundDrawablePadding(ScreenUtils.dip2px(context, padding));
    }

    public static void setDrawableLeft(TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
