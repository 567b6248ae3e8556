/**
 * Stand-in for PictureSelector 2.x's PictureSelectionModel: keeps how many pictures may be picked,
 * whether to compress and the JPEG quality; preview, camera, crop and look settings are accepted
 * and ignored.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    private final Fragment fragment;
    private int maxSelectNum = 9;
    private boolean compress;
    private int quality = 90;

    PictureSelectionModel(Fragment fragment) {
        this.fragment = fragment;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        maxSelectNum = num;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /**
     * The library will not finish with fewer pictures than this minimum; this stub does not
     * enforce it.
     */
    public PictureSelectionModel minSelectNum(int num) { return this; }

    /**
     * This stub ignores the mode: whether more than one picture may be picked follows maxSelectNum
     * alone.
     */
    public PictureSelectionModel selectionMode(int mode) { return this; }

    public PictureSelectionModel previewImage(boolean preview) { return this; }

    /**
     * The library offers a camera tile in its grid when this is true; this stub never offers one.
     */
    public PictureSelectionModel isCamera(boolean camera) { return this; }

    public PictureSelectionModel enableCrop(boolean crop) { return this; }

    public PictureSelectionModel glideOverride(int width, int height) { return this; }

    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }

    public PictureSelectionModel isGif(boolean gif) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyle) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }

    public PictureSelectionModel showCropFrame(boolean show) { return this; }

    public PictureSelectionModel showCropGrid(boolean show) { return this; }

    public PictureSelectionModel openClickSound(boolean sound) { return this; }

    /**
     * The library starts with these pictures already selected; this stub preselects none.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) { return this; }

    /** Opens PictureSelectorActivity; its list comes back to the fragment's onActivityResult. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress)
                .putExtra(PictureSelectorActivity.EXTRA_QUALITY, quality);
        fragment.startActivityForResult(intent, requestCode);
    }
}
