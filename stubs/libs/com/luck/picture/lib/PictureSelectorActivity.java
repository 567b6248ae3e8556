/**
 * Stand-in for PictureSelector 2.x's PictureSelectorActivity: lets the user pick pictures through
 * the system picker (ACTION_GET_CONTENT), copies each into the app's cache, compresses it to a
 * JPEG and finishes with the LocalMedia list.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MAX = "max_select_num";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_QUALITY = "compress_quality";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        try {
            // Pictures picked beyond the maximum are dropped silently, where the library's own
            // grid stops the user at the maximum.
            for (int i = 0; i < uris.size() && i < getIntent().getIntExtra(EXTRA_MAX, 1); i++) {
                result.add(save(uris.get(i), i));
            }
        } catch (IOException e) {
            result.clear();
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        }
        finish();
    }

    /** Copies the picture into the cache, then writes it again as a JPEG when it decodes. */
    private LocalMedia save(Uri uri, int index) throws IOException {
        File dir = PictureFileUtils.cacheDir(this);
        String name = System.currentTimeMillis() + "_" + index;
        File copy = new File(dir, name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        Bitmap bitmap = getIntent().getBooleanExtra(EXTRA_COMPRESS, false)
                ? BitmapFactory.decodeFile(copy.getPath()) : null;
        // Without compression, or when the file does not decode as a picture, the cache copy is
        // used as compressPath; the library leaves compressPath empty when it does not compress.
        if (bitmap == null) {
            return new LocalMedia(copy.getPath());
        }
        File jpeg = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(jpeg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, getIntent().getIntExtra(EXTRA_QUALITY, 90), out);
        }
        bitmap.recycle();
        return new LocalMedia(jpeg.getPath());
    }
}
