package com.solravo.phonefilm;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.solravo.stub.machine.CuttingMachine;
import com.zh.common.utils.SpUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.Supplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

/** Tests that run MainActivity's tabs, some with the machine stand-in linked. */
public abstract class MainTestBase extends AppTestBase {
    protected CuttingMachine machine;
    protected ActivityController<MainActivity> mainController;

    @After
    public void switchOff() {
        if (machine != null) {
            machine.shutdown();
        }
    }

    /** MainActivity reconnecting the paired machine it used last, once the key exchange is handled. */
    protected MainActivity linkedMain() {
        machine = CuttingMachine.install("ProScreen-01", "00:11:22:33:44:55");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(machine.device()));
        SpUtil.setStringSF("device_name", machine.device().getName());
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        await(() -> machine.hasRead(2));
        try {
            Thread.sleep(50); // the reading thread hands the last reply to the main looper
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        return main;
    }

    /** Taps the tab and returns its fragment. */
    protected static <T extends Fragment> T tab(MainActivity main, int tabId, Class<T> cls) {
        click(main.findViewById(tabId));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** The view with the id in the list's row at the position (the list is laid out first). */
    protected static <V extends View> V row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Creates the preview's surface, then the camera shows a frame (NV21) holding text as a QR code. */
    protected static void showQr(SurfaceView preview, Supplier<Camera> camera, String text) throws WriterException {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera.Size size = camera.get().getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera.get()).invokePreviewCallback(frame);
    }
}
