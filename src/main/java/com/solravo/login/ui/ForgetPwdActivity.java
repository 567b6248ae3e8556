/*
 * First step of a password reset: the user enters an email, requests a code, types it in and moves
 * on. Tapping tvCheck validates the email and sends the code through RequestManager.onSendMail.
 * Only a confirmed send starts a countdown, which sets isStart and blocks further sends until it
 * ends. tvSubmit checks the fields locally and opens the next screen with request code 123. A
 * result that carries an Intent then closes this screen.
 */
package com.solravo.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.login.R;
import com.solravo.login.CheckEmail;
import com.solravo.login.net.RequestManager;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgetPwdActivity extends BaseActivity {

    /**
     * Assigned and cleared by ForgetPwdActivity_ViewBinding, so null after unbind.
     */
    EditText etEmail;
    TextView tvCheck;

    EditText etEmailCode;
    TextView tvWllCode;

    /**
     * Seconds shown on the first tick; with take(60) the ticks run 0 to 59, so the label counts
     * from 59s down to the reset at 0.
     */
    private int time=59;
    /**
     * True from a confirmed send until the countdown ends or a send fails; while true, tvCheck
     * taps do nothing.
     */
    private boolean isStart =false;
    private Disposable subscribe;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvCheck) {

            if (!isStart) {
                onSendMail();
            }
        } else if (id == R.id.tvSubmit) {

            // The code is only checked for presence here; its correctness is judged by the
            // change-password request on the next screen.
            String email = etEmail.getText().toString().trim();
            String code = etEmailCode.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showMessage(getString(R.string.input_email));
                return;
            }
            if (!CheckEmail.isEmail(email)) {
                ToastUtils.showMessage(getString(R.string.illegal_email));
                return;
            }

            if (TextUtils.isEmpty(code)) {
                ToastUtils.showMessage(getString(R.string.input_email_code));
                return;
            }

            Bundle bundle=new Bundle();
            bundle.putString("email",email);
            bundle.putString("emailCode",code);
            // Request code 123 must match the case in onActivityResult, and ForgetPwdNextActivity
            // returns an Intent on success so that case fires.
            startActivityForResult("/login/forget_pwd_next",bundle,123);
        }
    }

    /**
     * 发送邮箱验证码
     */

    private void onSendMail() {

        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showMessage(getString(R.string.input_email));
            return;
        }
        if (!CheckEmail.isEmail(email)) {
            ToastUtils.showMessage(getString(R.string.illegal_email));
            return;
        }

        RequestManager.onSendMail(email, new BaseObserver_mvc<CustomBean>(this, true) {

            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
                // Clears the lock so the user can request a code again after an error.
                isStart = false;
            }

            @Override
            public void onNext(CustomBean bean) {

                // Success needs a non-null bean and data plus a true business flag; otherwise the
                // server's errMsg is shown, or nothing at all if bean or data is null.
                if (bean!=null&&bean.getData()!=null&&bean.getData().isBussData()) {
                    ToastUtils.showCustomMessage(getString(R.string.send_email_success), 3000);
                    startCountdown();
                    isStart=true;
                }else if (bean!=null&&bean.getData()!=null) {
                    ToastUtils.showMessage(bean.getData().getErrMsg());
                }
            }
        });
    }


    /**
     * 发送邮箱倒计时
     */
    private void startCountdown() {
        // A second confirmed send restarts the countdown instead of running a second one.
        if (subscribe != null) subscribe.dispose();
        // Example: tick 0 shows "59s" and tick 58 shows "1s". Tick 59 gives 59-59=0, restores the
        // send label and hides tvWllCode, then take(60) completes. Ticks are observed on the main
        // thread so they can update the views.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {

                    // Skips the update once the binding has been unbound and the view fields are
                    // null.
                    if (tvCheck == null) {
                        return;
                    }
                    if ((time-aLong)<=0 ) {
                        isStart =false;
                        tvCheck.setText(getString(R.string.send_email));
                        tvWllCode.setVisibility(View.GONE);
                    }else {
                        tvCheck.setText((time-aLong)+"s");
                        tvWllCode.setVisibility(View.VISIBLE);
                        tvWllCode.setText(String.format(getString(R.string.will_verification),time-aLong+""));
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so none reach the views after the screen is destroyed.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked, not resultCode; leaving the
        // next screen without a result keeps this one open.
        if (data ==null) return;
        switch (requestCode) {
            case 123:
                finish();
                break;
        }
    }

}
