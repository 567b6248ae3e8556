/**
 * Stand-in for PictureSelector 2.x's PictureSelector: starts a selection from a fragment and reads
 * the picked pictures back from the result Intent.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_RESULT = "picture_selector_result";
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** Only pictures are offered, whatever the kind. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(fragment);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return list == null ? new ArrayList<LocalMedia>() : list;
    }
}
