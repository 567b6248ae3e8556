package com.zh.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Image loading through Glide. */
public class GlideManager {

    public static void loadUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The avatar at the URL; the placeholder shows while loading and when it fails. */
    public static void loadAvatarUrl(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadAvatarUrl(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** The avatar from a local file path. */
    public static void loadAvatarUrl(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
