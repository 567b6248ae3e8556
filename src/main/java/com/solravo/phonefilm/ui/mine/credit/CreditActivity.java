/*
 * Offers two actions on the credit screen: scanning a code to activate credit, and opening the
 * credit history. A scan tap first checks the camera permission, then probes the camera by opening
 * and releasing it, and only then starts ScanActivity for a result. That result arrives in
 * onActivityResult, which sends the decoded QR value with the stored userId to creditActivate and
 * reports the outcome in a toast. The statistics tap skips all of this and passes a route string
 * to the base class's startActivity overload.
 */
package com.solravo.phonefilm.ui.mine.credit;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.CreditActivationBean;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.DialogUtils;
import com.zh.common.utils.SpUtil;

import java.util.HashMap;

public class CreditActivity extends BaseActivity {


    @BindView(R.id.tvCreditScan)
    TextView tvCreditScan;
    @BindView(R.id.tvCreditStatistics)
    TextView tvCreditStatistics;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_credit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }


    /**
     * Shared click handler for both text views; the binding class forwards clicks here, so each
     * case must match an id bound there.
     */
    @OnClick({R.id.tvCreditScan, R.id.tvCreditStatistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCreditScan:
                //判断摄像头权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    // The request returns at once; once it is granted, the next tap probes the camera.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 999);
                    break;
                }

                //尝试打开摄像头，判断是否可用
                boolean cameraIsCanUse = true;
                Camera camera = null;
                // Opening the camera and writing its own parameters back is a probe: any failure
                // lands in the catch and marks the camera unusable, including the
                // NullPointerException when Camera.open() returns null on a device without a back
                // camera.
                try {
                    camera = Camera.open();
                    camera.setParameters(camera.getParameters());
                } catch (Exception e) {
                    cameraIsCanUse = false;
                }
                // The probe's camera must be released before ScanActivity starts, because a Camera
                // still held here would keep the scanner from opening it.
                if (camera != null) {
                    camera.release();
                }

                if (cameraIsCanUse) {
                    startActivityForResult(new Intent(this, ScanActivity.class), 9999);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.qrcode_no_camera_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvCreditStatistics:
                startActivity("/app/credits/history");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch is chosen by the result code 9999 set by the scan screen, not by the request
        // code; any other result goes on to the base class.
        if (resultCode == 9999) {
            // Only the QR_CODE format is accepted; a missing intent or any other format gives the
            // invalid-code toast.
            if (null != data && data.getStringExtra("format").equals("QR_CODE")) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", data.getStringExtra("value"));
                map.put("userId", SpUtil.getStringSF("userId"));
                Dialog dialog = DialogUtils.createProgressDialog(CreditActivity.this);

                RequestManager.creditActivate(map, new BaseObserver_mvc<CreditActivationBean>(this) {

                    @Override
                    public void onNext(CreditActivationBean creditActivationBean) {
                        dialog.dismiss();

                        // Success needs the bean, its data and isBussData() all to hold; for
                        // example, a response whose data is null shows the failed message instead
                        // of throwing.
                        int id = !(creditActivationBean != null && (creditActivationBean.getData() != null && creditActivationBean.getData().isBussData())) ? R.string.credit_activate_failed : R.string.credit_activate_ok;

                        Toast.makeText(CreditActivity.this, getResources().getString(id), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dialog.dismiss();
                        Toast.makeText(CreditActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
            } else {
                Toast.makeText(CreditActivity.this, getResources().getString(R.string.qrcode_invalid), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
