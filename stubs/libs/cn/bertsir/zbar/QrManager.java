/**
 * Stand-in for the zbar scanner's QrManager (cn.bertsir.zbar): holds the configuration and the
 * result callback for QRActivity, which it starts.
 */
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Intent;

public class QrManager {

    private static final QrManager INSTANCE = new QrManager();
    QrConfig config = new QrConfig();
    OnScanResultCallback callback;

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        this.callback = callback;
        activity.startActivity(new Intent(activity, QRActivity.class));
    }

    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }
}
