/** Stand-in for PictureSelector 2.x's PictureFileUtils: the cache folder the selector writes to. */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** The selector's folder in the app's cache, created when missing. */
    public static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    /** Deletes every file the selector wrote. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
