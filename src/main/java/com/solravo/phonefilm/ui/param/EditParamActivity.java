/*
 * A screen for moving the device by hand with four arrow buttons. Opening it starts a worker
 * thread, marks MainActivity.instance as editing and writes an opening command. Holding an arrow
 * makes the worker resend that arrow's command every 100 ms, and letting go writes a stop command
 * once. Closing the screen ends the loop, clears the editing mark and writes a closing command.
 * Every write goes through MainActivity.instance.chatService, so that instance must exist while
 * this screen is open.
 */
package com.solravo.phonefilm.ui.param;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.RequestManager;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.LogUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;

import java.util.HashMap;
import java.util.Map;

public class EditParamActivity extends BaseActivity {

    String id;
    TitleBarView title;
    TextView tvXValue;
    TextView tvYValue;
    ImageView vTop;
    ImageView vBottom;
    ImageView vRight;
    ImageView vLeft;
    View vCenter;


    /**
     * These fields are shared between the UI thread and the worker, which is why they are
     * volatile: the worker sees a new command or flag without locking.
     */
    private volatile String param = "";
    private volatile boolean isRun = true;
    private volatile boolean sendDataToDevice = false;

    private Map<String, Object> mMap = new HashMap<>();

    /**
     * The loop checks isRun before each pass. After onDestroy clears it, the thread ends within
     * about one 100 ms sleep.
     */
    private Thread thread = new Thread(() -> {
        while (isRun) {
            if (sendDataToDevice) {
                MainActivity.instance.chatService.write(param.getBytes());
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    });


    @Override
    protected int setLayoutResID() {
        return R.layout.activity_edit_param;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A Thread can be started only once, so this line must not run a second time for the same
        // activity.
        thread.start();
        MainActivity.instance.isEditDeviceParam = true;
        MainActivity.instance.chatService.write("BD:10;".getBytes());
    }

    @Override
    protected void initData() {
        setOnClick(vTop, 0);
        setOnClick(vBottom, 1);
        setOnClick(vLeft, 2);
        setOnClick(vRight, 3);
    }


    /**
     * type picks the command an arrow sends: 0 is top, 1 bottom, 2 left and 3 right. Any other
     * value leaves param as it was.
     */
    private void setOnClick(ImageView view, int type) {

        view.setOnTouchListener((v, event) -> {
            // While the device is working, a new press is consumed and no command is sent. A press
            // already held still ends with its stop command.
            if (MainActivity.instance.deviceIsWorking && !sendDataToDevice) {
                ToastUtils.showMessage(getString(R.string.device_work));
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.setImageTintList(ColorStateList.valueOf(Color.parseColor("#3EC2D1")));

                    if (type == 0) {
                        param = "BD:100,3;";
                    } else if (type == 1) {
                        param = "BD:100,4;";
                    } else if (type == 2) {
                        param = "BD:100,1;";
                    } else if (type == 3) {
                        param = "BD:100,2;";
                    }
                    // The flag is set after param. The worker's next pass, within 100 ms, sends
                    // this arrow's command and keeps repeating it while the finger stays down.
                    sendDataToDevice = true;
                    LogUtil.e("MainActivity", "edit--" + param);

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.setImageTintList(ColorStateList.valueOf(Color.parseColor("#c0ebf0")));
                    // Clearing the flag first stops the repeats. The stop command is then written
                    // directly, so it goes out at once and not on the worker's schedule.
                    sendDataToDevice = false;
                    param = "BD:100,0;";
                    MainActivity.instance.chatService.write(param.getBytes());
                    LogUtil.e("MainActivity", "edit--" + param);
                    break;
            }

            // Returning true for every event keeps the later UP and CANCEL events coming to this
            // listener.
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting isRun false lets the worker leave its loop. Setting sendDataToDevice false stops
        // any repeat still pending from a held arrow.
        isRun = false;
        sendDataToDevice = false;
        if (thread != null) {
            thread.isInterrupted();
            thread = null;
        }
        MainActivity.instance.isEditDeviceParam = false;
        MainActivity.instance.chatService.write("BD:100,13;".getBytes());

    }

    /**
     * 修改参数信息
     */
    private void sysUseConfigUpdate() {
        // Sends a fixed pressure of 30 and speed of 1 for this id. Without an id nothing is sent.
        // Errors are ignored, and the response changes nothing on screen.
        if (TextUtils.isEmpty(id))
            return;
        mMap.clear();
        mMap.put("pressure", "30");
        mMap.put("speed", "1");
        mMap.put("id", id);
        RequestManager.sysUseConfigUpdate(mMap, new BaseObserver_mvc<CustomBean>(this) {

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onNext(CustomBean responseBean) {
                if (responseBean != null) {
                    responseBean.getData();
                }
            }
        });
    }
}
