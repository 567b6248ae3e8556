/**
 * Stand-in for PictureSelector 2.x's LocalMedia: one picked picture, as the compressed copy in the
 * app's cache. Nothing is cropped, so the cut path is the compressed file too.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return compressPath;
    }
}
