/*
 * Redeems a prepaid code that the user types or scans. tvScan opens a QR scanner that writes its
 * result into etCode. tvChange sends the trimmed code to redeemCode, which on success stores the
 * returned record in dataBean and shows a dialog with its use count. When the record's state is
 * "n" in any case, that dialog's positive button calls insertRedeem. insertRedeem sends the code
 * again, and on success it clears the field and shows a closing dialog. dataBean must be set by
 * redeemCode before either dialog reads it.
 */
package com.solravo.phonefilm.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.RedeemCodeBean;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;
import com.zh.common.view.dialog.CustomDialog;

import java.util.HashMap;
import java.util.Map;

public class PrepaidActivity extends BaseActivity {

    TitleBarView title;
    EditText etCode;
    private Map<String, Object> mMap = new HashMap<>();

    /**
     * Null until a lookup succeeds; it is then replaced by each later successful lookup, and both
     * dialogs read it.
     */
    private RedeemCodeBean.DataBean.BussDataBean dataBean;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_prepaid;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
    }


    /**
     * Shared click handler for tvChange and tvScan, attached by the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvChange:
                //激活
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    break;
                }
                redeemCode();
                break;

            case R.id.tvScan:
                //扫码
                gotoQr();
                break;
        }
    }

    /**
     * 弹出是否需要
     */
    private void inactive() {
        // The message puts useNum into the template as text, and the positive button's label and
        // action depend on the record's state.
        new CustomDialog.Builder(getContext())
                .setTitle(getString(R.string.home_prepaid_phone_number))
                .setMessage(String.format(getString(R.string.home_prepaid_inactive), dataBean.getUseNum() + ""))
                .setPositiveButton(dataBean.getState().equalsIgnoreCase("n") ? getString(R.string.home_prepaidactivation) :
                                getString(R.string.home_prepaidactivationed),
                        (dialog, which) -> {
                            dialog.dismiss();
                            // The use request is sent only for state "n", after the dialog is
                            // dismissed.
                            if (dataBean.getState().equalsIgnoreCase("n")) {
                                insertRedeem();
                            }
                        }).setNegativeButton(getString(R.string.home_prepaid_cacenl), (dialog, which) -> dialog.dismiss()).create().show();
    }


    /**
     * 弹出提示
     */
    private void inactived() {
        // Shown only after a successful use, with the returned use count and a single close
        // button.
        new CustomDialog.Builder(getContext())
                .setTitle(getString(R.string.home_prepaid_phone_number))
                .setMessage(String.format(getString(R.string.home_prepaid_inactived), dataBean.getUseNum() + ""))
                .setPositiveButton(getString(R.string.home_prepaid_close), (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    private void gotoQr() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("请将二维码放入扫描框内！")//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setNeedCrop(false)
                .setCornerColor(Color.parseColor("#FFFFFF"))//设置扫描框颜色
                .setLineColor(Color.parseColor("#E42E30"))//设置扫描线颜色
                .setLineSpeed(3000)//设置扫描线速度
                .setScanType(3)//设置扫码类型（二维码，条形码，全部，自定义，请看下面）
                .setScanViewType(1)//设置扫描框类型（二维码还是条形码）
                .setCustombarcodeformat(13)//此项只有在扫码类型为TYPE_CUSTOM时才有效
                .setPlaySound(true)//is Play sound
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleText(getString(R.string.home_prepaid_scan))//设置Tilte文字
                .setTitleBackgroudColor(ContextCompat.getColor(getContext(), R.color.black))//设置状态栏颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否开启变焦，默认关闭
                .setAutoZoom(true)//是否开启自动变焦 默认关闭
                .setScreenOrientation(1)//设置屏幕方向
                .create();
        // The scanned text replaces the field's contents; the user still has to tap tvChange to
        // look it up.
        QrManager.getInstance().init(qrConfig).startScan(this, result -> {
            Log.e(TAG, "onScanSuccess: " + result);
            etCode.setText(result);
        });

    }

    /**
     * 使用
     */
    private void insertRedeem() {

        // The code is read from the field again, not from dataBean.
        RequestManager.scanUseCount(etCode.getText().toString().trim(),
                new BaseObserver_mvc<CustomBean>(this, true) {
                    @Override
                    public void onError(ApiException e) {
                        // The failure is shown as a toast with the exception's message; no dialog
                        // opens.
                        ToastUtils.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(CustomBean bean) {
                        // Only a true bussData flag clears the field and shows the confirmation; a
                        // false flag or an empty body shows nothing.
                        if (bean != null && bean.getData() != null && bean.getData().isBussData()) {
                            etCode.setText("");
                            inactived();
                        }

                    }
                });
    }

    /**
     * 激活兑换码
     */
    private void redeemCode() {
        RequestManager.redeemCode(etCode.getText().toString().trim(),
                new BaseObserver_mvc<RedeemCodeBean>(this) {
                    @Override
                    public void onError(ApiException e) {
                        // On failure dataBean keeps its earlier value and no dialog opens.
                        ToastUtils.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(RedeemCodeBean bean) {
                        // A response without bussData leaves dataBean unchanged and shows no
                        // dialog.
                        if (bean != null && bean.getData() != null && bean.getData().getBussData() != null) {
                            dataBean = bean.getData().getBussData();
                            inactive();
                        }
                    }
                });
    }
}
