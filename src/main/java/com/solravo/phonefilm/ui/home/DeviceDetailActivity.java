/*
 * Shows one product's name and image, downloads its file to the app's download directory and sends
 * it to a device on tap. Product data comes from the intent or, when that is absent, from a detail
 * request by id; loadData sets the title, checks the local path and starts the download, whose
 * success splits the file into chunks and records their count. onViewClicked gates sending on
 * login, download and busy state, then on remaining uses, before sendData writes the chunks over
 * USB or starts a Bluetooth status check. Sticky EventBus events return status and results,
 * matched to the request by MainActivity's clickCheckDeviceStatus flag.
 */
package com.solravo.phonefilm.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MyApp;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.DetailBean;
import com.solravo.phonefilm.net.bean.ProductDetailBean;
import com.solravo.phonefilm.net.bean.UserDetailBean;
import com.solravo.phonefilm.usb.BytesUtil;
import com.solravo.phonefilm.usb.PrinterService;
import com.solravo.phonefilm.usb.USBPrinter;
import com.solravo.phonefilm.util.BluetoothUtils;
import com.solravo.phonefilm.util.ChecDeviceStatusEvent;
import com.solravo.phonefilm.util.DeviceWorkingEvent;
import com.solravo.phonefilm.util.DocumentManagement;
import com.solravo.phonefilm.util.SendBluetoothService;
import com.solravo.phonefilm.util.SendDataSuccessEvent;
import com.luck.picture.lib.permissions.RxPermissions;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.GlideManager;
import com.zh.common.utils.LogUtil;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;
import com.zh.common.view.dialog.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceDetailActivity extends BaseActivity {

    /**
     * Set either by the intent injector or by onProductDetail; loadData and reduceUseCount read it
     * without a null check, so both must run only after it is set.
     */
    DetailBean dataBean;
    int id;
    TitleBarView title;
    ImageView ivContent;
    TextView tvSend;
    private USBPrinter usbPrinter;
    private PrinterService printerService;
    /**
     * Full local path of the downloaded file, built from the download directory plus the fileKey
     * segment; it stays empty when the path check fails, which blocks sending.
     */
    private String currentFileName = "";
    private int count;//档案总数量
    private boolean isDownFileStatus = false;//档案是否下载成功 判断接下来发送档案按钮是否可用 true - 下载完成 false - 未下载完成或下载失败
    private String fileUrl = ""; //档案下载地址
    private String suffix = ""; //档案后缀
    /**
     * Static, so the 500 ms click window is shared by every instance of this activity.
     */
    private static long lastClickTime;
    private final static int CLICK_DELAY_TIME = 500;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_device_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering in initView means sticky events that were already posted are delivered at
        // once to the three subscribers below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        usbPrinter = USBPrinter.getInstance();
        usbPrinter.initPrinter(this);
        printerService = PrinterService.getInstance();
        printerService.initPrinter(this);
        startService(new Intent(this, PrinterService.class));
        RxPermissions rxPermission = new RxPermissions(this);
        // Any denial closes the screen; both branches call finish, so the rationale flag makes no
        // difference.
        rxPermission.requestEach("android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(permission -> {
                    if (!permission.granted) {
                        //拒绝
                        if (permission.shouldShowRequestPermissionRationale) {
                            //拒绝不在提醒
                            finish();
                        } else {
                            finish();
                        }
                    }
                });

        // A bean supplied by the intent skips the network request; otherwise the product is
        // fetched by id.
        if (dataBean != null) {
            loadData();
        } else {
            onProductDetail();
        }

        // Without a USB device, a fixed command is written over the chat service at startup;
        // clickCheckDeviceStatus is not set here, so onChecDeviceStatusEvent ignores any status
        // event that arrives while the flag is false.
        if (!usbPrinter.connectedDevice) {
            MainActivity.instance.chatService.write("BD:10;".getBytes());
        }
    }

    public void onViewClicked() {
        if (!SpUtil.getBooleanSF("isLogin")) {
            startActivity("/login/login");
            return;
        }
        // A tap before the download has finished starts a new download instead of sending, and the
        // user must tap again afterwards.
        if (!isDownFileStatus) {
            downLoadFile(fileUrl, suffix);
            return;
        }
        if (TextUtils.isEmpty(currentFileName)) {
            ToastUtils.showMessage(getString(R.string.file_down_fail));
            return;
        }
        // If the flag is already set, isNotFastClick is skipped; otherwise it runs and records
        // this tap's time even when it blocks the tap. Either way the flag is cleared, so the next
        // tap can try again.
        if (MainActivity.instance.clickCheckDeviceStatus || !isNotFastClick()) {
            MainActivity.instance.clickCheckDeviceStatus = false;
            ToastUtils.showMessage(getString(R.string.device_work));
            return;
        }
        RequestManager.onUserDetail(new BaseObserver_mvc<UserDetailBean>(this) {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onNext(UserDetailBean userDetailBean) {
                if (userDetailBean != null && userDetailBean.getData() != null && userDetailBean.getData().getBussData() != null) {
                    // Warns below 10 and sends above 0: a value of 5 both warns and sends, 0 only
                    // warns, and a failed request does nothing.
                    int mayUseCount = userDetailBean.getData().getBussData().getMayUseCount();
                    if (mayUseCount < 10) {
                        ToastUtils.showMessage(getResources().getString(R.string.less_than_10));
                    }
                    if (mayUseCount > 0) {
                        sendData();
                    }
                }
            }
        });

    }

    private void sendData() {
        if (usbPrinter.connectedDevice) {
            // Each chunk is read from the file's base path plus _i.tmp: for .../abc.bin and a
            // count of 3, that gives abc_0.tmp, abc_1.tmp and abc_2.tmp.
            for (int i = 0; i < count; i++) {
                String mFileName = currentFileName.substring(0, currentFileName.lastIndexOf(".")) + "_" + i + ".tmp";
                String data = BytesUtil.readFileData(mFileName);
                int ret = usbPrinter.write(data.getBytes());
                // A negative USB write result sends the same chunk through the printer service
                // instead.
                if (ret < 0) {
                    printerService.print(data.getBytes());
                }
            }
            // One use is deducted after the loop, whatever each write returned.
            reduceUseCount();
        } else {
            if (MyApp.bluetoothStatus) {
                // Sets the flag before writing, so onChecDeviceStatusEvent accepts the reply and
                // sends the file over Bluetooth.
                MainActivity.instance.clickCheckDeviceStatus = true;
                MainActivity.instance.chatService.write("BD:10;".getBytes());
            } else {
                // With Bluetooth off, this turns it on and opens the device-matching screen only
                // if enabling succeeded.
                BluetoothUtils.getInstance().openBluetooth(getContext(), false, enableBluetooth -> {
                    if (enableBluetooth) {
                        startActivity("/app/mate_device");
                    }
                });
            }
        }
    }

    private void onProductDetail() {
        RequestManager.onProductDetail(id + "", new BaseObserver_mvc<ProductDetailBean>(this) {
            @Override
            public void onError(ApiException e) {
                // A 401 in either the HTTP code or the result code clears the saved session and
                // opens login; other errors are dropped silently.
                if (e.getCode() == 401 || e.getResultCode() == 401) {
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                }
            }

            @Override
            public void onNext(ProductDetailBean productDetailBean) {
                if (productDetailBean != null && productDetailBean.getData() != null && productDetailBean.getData().getBussData() != null) {
                    dataBean = productDetailBean.getData().getBussData();
                    loadData();
                }
            }
        });
    }

    private void loadData() {
        // A language setting outside these seven values leaves the title text unchanged.
        if (SpUtil.getStringSF("language").equals("zh_CN")) {
            title.setCenterText(dataBean.getChinaName());
        } else if (SpUtil.getStringSF("language").equals("en")) {
            title.setCenterText(dataBean.getEnglishName());
        } else if (SpUtil.getStringSF("language").equals("it_IT")) {
            title.setCenterText(dataBean.getLtalianName());
        } else if (SpUtil.getStringSF("language").equals("german")) {
            title.setCenterText(dataBean.getGermanName());
        } else if (SpUtil.getStringSF("language").equals("french")) {
            title.setCenterText(dataBean.getFrenchName());
        } else if (SpUtil.getStringSF("language").equals("greek")) {
            title.setCenterText(dataBean.getGreekName());
        } else if (SpUtil.getStringSF("language").equals("spanish")) {
            title.setCenterText(dataBean.getSpanishName());
        }

        GlideManager.loadUrl(getContext(), dataBean.getDetailIcon(), ivContent);
        fileUrl = dataBean.getFile();
        if (!TextUtils.isEmpty(fileUrl)) {
            dataBean.setFile(fileUrl);
            // The suffix runs from the last dot: for a URL ending in ?fileKey=abc.bin it is .bin,
            // and the local name becomes abc.bin.
            if (dataBean.getFile().contains(".")) {
                suffix = dataBean.getFile().substring(dataBean.getFile().lastIndexOf("."));
                // The URL must contain fileKey=, and the segment after its first occurrence
                // becomes the local file name.
                String file = dataBean.getFile().split("fileKey=")[1];
                // Rejects names whose canonical path leaves the download directory, such as ../x,
                // before anything is deleted or written.
                if (!isInsideDirectory(new File(MyApp.downloadPath), new File(MyApp.downloadPath + file))) {
                    ToastUtils.showMessage(getString(R.string.file_down_fail));
                    return;
                }
                currentFileName = MyApp.downloadPath + file;
                File oldTmpFile = new File(currentFileName);
                if (oldTmpFile.exists()) {
                    oldTmpFile.delete();
                }
                downLoadFile(fileUrl, suffix);
            }
        }
    }

    private void downLoadFile(String fileUrl, String fileName) {
        RequestManager.downLoadFile(fileUrl, new BaseObserver_mvc<ResponseBody>(this) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(getString(R.string.file_down_fail));
                isDownFileStatus = false;
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                //创建写入流,并将读取的文件和自定义的文件路径传进来
                if (writeResponseBodyToDisk(responseBody)) {
                    isDownFileStatus = true;
                    // Splits the saved file with 240800L as the chunk size; the returned count
                    // drives both the USB loop and the Bluetooth send.
                    count = DocumentManagement.getSplitFile(new File(currentFileName), 240800L);
                } else {
                    ToastUtils.showMessage(getString(R.string.file_down_fail));
                    isDownFileStatus = false;
                }
            }
        });
    }

    /**
     * Deducts a use, then asks whether to return home: Yes opens the main screen and No only
     * closes the dialog.
     */
    private void sendSuccessBackToHome() {
        reduceUseCount();
        new CustomDialog.Builder(getContext())
                .setMessage(getString(R.string.back_to_home))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    startActivity("/app/main");
                    dialog.dismiss();
                })
                .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss()).create().show();
    }

    private void reduceUseCount() {
        RequestManager.reduceUseCount(dataBean.getId() + "", new BaseObserver_mvc<CustomBean>(this) {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onNext(CustomBean customBean) {
                LogUtil.e("MainActivity", "扣掉次数------");
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChecDeviceStatusEvent(ChecDeviceStatusEvent event) {
        // Acts only on replies to a send request; the flag is cleared first, so a redelivered
        // sticky event cannot trigger a second send.
        if (MainActivity.instance.clickCheckDeviceStatus) {
            MainActivity.instance.clickCheckDeviceStatus = false;
            // A true status only shows the device_work message; false sends the base path without
            // its extension and the chunk count to SendBluetoothService, then marks the device as
            // working.
            if (event.isStatus()) {
                LogUtil.e("MainActivity", "detail 1 - " + event.isStatus());
                ToastUtils.showMessage(getString(R.string.device_work));
            } else {
                String fileName = currentFileName.substring(0, currentFileName.lastIndexOf("."));
                SendBluetoothService.sendMessage(fileName, count);
                EventBus.getDefault().postSticky(new DeviceWorkingEvent(true));
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSendDataSuccessEvent(SendDataSuccessEvent event) {
        if (event.isSuccess()) {
            // Replaces the sticky success event with a false one, so a later registration does not
            // replay this success.
            EventBus.getDefault().postSticky(new SendDataSuccessEvent(false));
            MainActivity.instance.clickCheckDeviceStatus = false;
            sendSuccessBackToHome();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceWorkingEvent(DeviceWorkingEvent event) {
        if (event.isWorking()) {
            tvSend.setText(getString(R.string.working));
        } else {
            tvSend.setText(getString(R.string.send));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and clearing the shared flag stop a later status reply from reaching this
        // finished screen.
        EventBus.getDefault().unregister(this);
        if (MainActivity.instance != null) {
            MainActivity.instance.clickCheckDeviceStatus = false;
        }
        if (usbPrinter != null) {
            usbPrinter.close();
        }
        if (printerService != null) {
            printerService.close();
        }
    }

    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            // Creates the download directory if it is missing, before the file stream is opened
            // inside it.
            File dirs = new File(MyApp.downloadPath);
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            File targetFile = new File(currentFileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(targetFile);

                // Copies in 4096-byte blocks until read returns -1 at the end of the stream.
                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();
                return true;
            } catch (IOException e) {
                // A read or write error returns false; the finally block still closes both
                // streams, and an error while closing is caught by the outer handler, which also
                // returns false.
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            // The trailing separator keeps a sibling such as /data/dl2/x from matching the base
            // /data/dl, since /data/dl2/x does not start with /data/dl/.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            // Canonical paths resolve .. and symbolic links before the comparison, and any
            // IOException counts as outside.
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        // Clicks at 1000 ms and 1300 ms give a gap of 300, below 500, so the second is refused;
        // lastClickTime still moves to 1300, so a third click at 1700 is refused too.
        boolean isAllow = (currentTime - lastClickTime) >= CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return isAllow;//is not fast click
    }
}
