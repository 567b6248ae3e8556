/*
 * Sends numbered temp-file packets over the main activity's chat service and runs as a foreground
 * service from Android O on. startActionSend stores a context and starts the service. sendMessage
 * reads and writes each packet on an io thread. The static busy flag is cleared on the main thread
 * when the stream ends or fails, and until then it turns any overlapping call into a wait toast.
 * onHandleIntent only logs, so the service itself does not drive the sending.
 */
package com.solravo.phonefilm.util;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.usb.BytesUtil;
import com.zh.common.base.BaseApplication;
import com.zh.common.utils.LogUtil;
import com.zh.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SendBluetoothService extends IntentService {

    public static final String TAG = "SendBluetoothService";

    /**
     * Blocks overlapping sends. It is set on the main thread when the send starts and cleared there
     * when it ends.
     */
    private static boolean isDoing;

    /**
     * Set on the start intent, but onHandleIntent never reads the action.
     */
    private static final String ACTION_SEND_DATA = "com.solravo.phonefilm.statistic.action.SEND_DATE";

    /**
     * Set by startActionSend and read by sendMessage for its busy toast, so startActionSend must run
     * before any send.
     */
    private static Context mContext;

    /**
     * Channel ID for the foreground notification built in onCreate.
     */
    public static final String CHANNEL_ID_STRING = "nyd001";

    public SendBluetoothService() {
        super("SendBluetoothService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "onCreate");

        NotificationManager notificationManager = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O, a service started with startForegroundService must call startForeground
        // soon after starting, so the channel and notification are made here; below O neither is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build();
            // IntentService stops itself once onHandleIntent returns, so this foreground state
            // lasts only briefly.
            startForeground(1, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.i(TAG, "onHandleIntent thread:" + Thread.currentThread());
    }

    public static void startActionSend(Context context) {
        mContext = context;
        Intent intent = new Intent(context, SendBluetoothService.class);
        intent.setAction(ACTION_SEND_DATA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void sendMessage(String fileName, int packetCount) {
        // The check and set happen on the caller's thread. A second call that arrives while
        // packets are still going out shows the wait toast and is dropped, not queued.
        if (isDoing) {
            ToastUtils.showMessage(mContext.getString(R.string.wait));
        } else {
            isDoing = true;
            // Sends each "<fileName>_<index>.tmp" packet over the chat service in turn
            Observable.<String>create(emitter -> {
                for (int i = 0; i < packetCount; i++) {
                     // For fileName "a" and packetCount 3 this reads a_0.tmp, a_1.tmp and a_2.tmp
                     // in that order. A count of 0 completes at once without writing anything.
                     String data = BytesUtil.readFileData(fileName + "_" + i + ".tmp");
                     // getBytes encodes the text in the platform default charset; writes run on
                     // the io thread in index order.
                     MainActivity.instance.chatService.write(data.getBytes());
                     // onNext only feeds the log, and the label carries the packet index.
                     emitter.onNext("count - " + i);
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String o) {
                            LogUtil.e(TAG, "onNext---- " + o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(TAG, "onError---- " + e);
                            // The flag is cleared on failure too, so a later send can start. An
                            // exception from reading or writing ends the loop and skips the
                            // remaining packets.
                            isDoing = false;
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.e(TAG, "onComplete---- ");
                            isDoing = false;
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
    }
}
