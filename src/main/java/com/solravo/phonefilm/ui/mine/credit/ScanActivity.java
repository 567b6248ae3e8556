package com.solravo.phonefilm.ui.mine.credit;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.solravo.phonefilm.R;
import com.zh.common.base.mvp.BaseActivity;

import java.io.IOException;

/**
 * Scans a code from the camera preview. On success it finishes with result code 9999 and the
 * extras "format" (ZXing's format name, e.g. QR_CODE) and "value" (the text).
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    Camera camera;
    private Camera.Size previewSize;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SurfaceView surfaceView = findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            finish();
            return;
        }
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /** Decodes one NV21 frame; frames without a readable code are skipped. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
                0, 0, previewSize.width, previewSize.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return;
        } finally {
            reader.reset();
        }
        releaseCamera();
        Intent intent = new Intent();
        intent.putExtra("format", result.getBarcodeFormat().name());
        intent.putExtra("value", result.getText());
        setResult(9999, intent);
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
