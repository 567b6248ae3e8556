/*
 * First registration screen: it requires the server to accept a serial number before the email
 * fields can be edited, then collects the email, an email code, the company and the country.
 * isSerialVerified is the gate between the steps. Every edit of the serial field clears it, and
 * only a successful onIsValid sets it. Requesting an email code through onSendMail starts a
 * 60-tick countdown, and while isStart is true, further requests are blocked. Submit checks all
 * fields in a fixed order and hands them in a Bundle to "/login/register_next" with request code
 * 123. This screen finishes when that screen returns with data.
 */
package com.solravo.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.login.R;
import com.solravo.login.CheckEmail;
import com.solravo.login.net.RequestManager;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity {
    /**
     * The view fields are filled by RegisterActivity_ViewBinding, which also routes ivClear,
     * tvCheck, tvCode and tvSubmit clicks to onViewClicked.
     */
    EditText etDeviceCode;
    ImageView ivClear;
    TextView tvCheck;
    EditText etEmail;
    TextView tvCode;
    EditText etEmailCode;
    TextView tvXiYi;
    EditText etCompany;
    EditText etCountry;
    CheckBox checkbox;
    TextView tvWllCode;
    /**
     * Paired with take(60) in startCountdown: ticks 0..58 show 59s down to 1s, and tick 59 gives 0,
     * which resets the button.
     */
    private int time = 59;
    /**
     * True from a confirmed email send until the countdown reaches 0 or a send fails; while it is
     * true, taps on tvCode do not send again.
     */
    private boolean isStart = false;
    /**
     * The running countdown subscription; it is disposed when a new countdown starts and in
     * onDestroy.
     */
    private Disposable subscribe;
    /**
     * Read by submit and by taps on both email fields; only the success branch of onIsValid sets
     * it to true.
     */
    private boolean isSerialVerified = false;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needs tvXiYi bound and its text already set, because the link span is placed inside that
        // text.
        onClickAgreement();
    }

    @Override
    protected void initData() {
        etDeviceCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An edited serial number has to be checked again before the email fields open.
                isSerialVerified = false;
                // Removes focusability again, because a successful check had made these fields
                // focusable.
                etEmail.setFocusable(false);
                etEmailCode.setFocusable(false);
                if (!TextUtils.isEmpty(editable) && editable.length() > 0) {
                    // The icon is reset to shut_down because a successful check may have switched
                    // it to the correct image.
                    ivClear.setImageResource(R.mipmap.shut_down);
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        // With focusability off, a tap does not open the field for editing; the click listeners
        // below explain to the user why.
        etEmail.setFocusable(false);
        etEmailCode.setFocusable(false);
        etEmail.setOnClickListener(view -> {
            if (TextUtils.isEmpty(etDeviceCode.getText().toString().trim())) {
                ToastUtils.showMessage(getString(R.string.input));
                return;
            }
            if (!isSerialVerified) {
                ToastUtils.showMessage(getString(R.string.number_not_available_check));
                // Clears anything already typed, so an unverified serial cannot keep an email
                // value.
                etEmail.setText("");
            }
        });
        etEmailCode.setOnClickListener(view -> {
            if (TextUtils.isEmpty(etDeviceCode.getText().toString().trim())) {
                ToastUtils.showMessage(getString(R.string.input));
                return;
            }
            if (!isSerialVerified) {
                ToastUtils.showMessage(getString(R.string.number_not_available_check));
                etEmailCode.setText("");
            }
        });
    }

    /**
     * Chooses the action by view id; an id that matches no branch does nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivClear) { //清空序列号
            // Clearing the text fires afterTextChanged, which closes the gate again and hides the
            // icon.
            etDeviceCode.setText("");
        } else if (id == R.id.tvCheck) {  //验证序列号
            onIsValid();
        } else if (id == R.id.tvCode) {  //获取邮箱验证码
            if (!isStart) onSendMail();
        } else if (id == R.id.tvSubmit) {  //提交注册
            String deviceCode = etDeviceCode.getText().toString().trim();
            String email = etEmail.getText().toString().trim();
            String emailCode = etEmailCode.getText().toString().trim();
            String companyName = etCompany.getText().toString().trim();
            String countryName = etCountry.getText().toString().trim();
            // The checks run in order: serial, verification, email, email format, code, company,
            // country, agreement box. The first failure shows its message and stops.
            if (TextUtils.isEmpty(deviceCode)) {
                ToastUtils.showMessage(getString(R.string.input));
                return;
            }
            if (!isSerialVerified) {
                ToastUtils.showMessage(getString(R.string.number_not_available_check));
                return;
            }
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showMessage(getString(R.string.input_email));
                return;
            }
            if (!CheckEmail.isEmail(email)) {
                ToastUtils.showMessage(getString(R.string.illegal_email));
                return;
            }
            if (TextUtils.isEmpty(emailCode)) {
                ToastUtils.showMessage(getString(R.string.input_email_code));
                return;
            }
            if (TextUtils.isEmpty(companyName)) {
                ToastUtils.showMessage(getString(R.string.company_input));
                return;
            }
            if (TextUtils.isEmpty(countryName)) {
                ToastUtils.showMessage(getString(R.string.country_input));
                return;
            }
            if (!checkbox.isChecked()) {
                ToastUtils.showMessage(getString(R.string.user_privacy_agreemen));
                return;
            }
            // These keys match the extras read by RegisterNextActivity$$ARouter$$Autowired;
            // renaming one on either side leaves that field null.
            Bundle bundle = new Bundle();
            bundle.putString("deviceCode", deviceCode);
            bundle.putString("email", email);
            bundle.putString("emailCode", emailCode);
            bundle.putString("companyName", companyName);
            bundle.putString("countryName", countryName);
            // Request code 123 is what onActivityResult checks for before closing this screen.
            startActivityForResult("/login/register_next", bundle, 123);
        }
    }

    /**
     * 请求服务器发送邮箱验证码
     *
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
            public void onError(ApiException ex) {
                ToastUtils.showMessage(ex.getMessage());
                // Resetting the flag lets the next tap on tvCode try again.
                isStart = false;
            }

            @Override
            public void onNext(CustomBean response) {
                // Only a true isBussData counts as sent. Otherwise the server's errMsg is shown,
                // and when the response or its data is null, nothing is shown at all.
                if (response != null && response.getData() != null && response.getData().isBussData()) {
                    ToastUtils.showCustomMessage(getString(R.string.send_email_success), 3000);
                    startCountdown();
                    isStart = true;
                } else if (response != null && response.getData() != null) {
                    ToastUtils.showMessage(response.getData().getErrMsg());
                }
            }
        });
    }

    /**
     * 注册-序列号验证
     *
     */
    private void onIsValid() {
        String deviceCode = etDeviceCode.getText().toString().trim();
        if (TextUtils.isEmpty(deviceCode)) {
            ToastUtils.showMessage(getString(R.string.input));
            return;
        }
        // Cleared before the request, so a pending or failed check leaves the email fields
        // blocked.
        isSerialVerified = false;
        RequestManager.onIsValid(deviceCode, new BaseObserver_mvc<CustomBean>(this, true) {
            @Override
            public void onError(ApiException ex) {
                etEmail.setFocusable(false);
                etEmailCode.setFocusable(false);
                // Result code 10004 gets the number_duplicate message; any other error shows the
                // exception text.
                if (ex.getResultCode() == 10004) {//序列号已绑定
                    ToastUtils.showMessage(getString(R.string.number_duplicate));
                } else {
                    ToastUtils.showMessage(ex.getMessage());
                }
            }

            @Override
            public void onNext(CustomBean response) {
                if (response != null && response.getData() != null && response.getData().isBussData()) {
                    ivClear.setImageResource(R.mipmap.correct);
                    ToastUtils.showMessage(getString(R.string.number_available));
                    isSerialVerified = true;
                    // Both fields are made focusable, and etEmail requests focus last, so the
                    // cursor ends up in the email field.
                    etEmailCode.setFocusable(true);
                    etEmailCode.setFocusableInTouchMode(true);
                    etEmailCode.requestFocus();
                    etEmailCode.findFocus();
                    etEmail.setFocusable(true);
                    etEmail.setFocusableInTouchMode(true);
                    etEmail.requestFocus();
                    etEmail.findFocus();
                } else {
                    // The gate stays false, so the email fields remain locked until a later check
                    // succeeds.
                    ToastUtils.showMessage(getString(R.string.number_not_available));
                    ivClear.setImageResource(R.mipmap.shut_down);
                    etEmail.setFocusable(false);
                    etEmailCode.setFocusable(false);

                }
            }
        });
    }


    /**
     * 获取验证码倒计时
     */
    private void startCountdown() {
        // interval(0, 1s) emits 0 at once and then one value per second. take(60) ends the stream
        // after value 59. Example: aLong 0 shows "59s", aLong 58 shows "1s", and aLong 59 gives 0
        // and switches to send_again.
        // A second confirmed send restarts the countdown instead of running a second one.
        if (subscribe != null) subscribe.dispose();
        // observeOn(mainThread) makes each tick update the views on the UI thread.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Skips the tick once tvCode has been cleared, for example after unbind.
                    if (tvCode == null) return;
                    if (time - aLong <= 0) {
                        isStart = false;
                        tvCode.setText(getString(R.string.send_again));
                        tvWllCode.setVisibility(View.GONE);
                    } else {
                        // Example: with time 59 and aLong 10, this shows "49s", and
                        // will_verification is formatted with "49".
                        tvCode.setText(time - aLong + "s");
                        tvWllCode.setVisibility(View.VISIBLE);
                        tvWllCode.setText(String.format(getString(R.string.will_verification), (time - aLong) + ""));
                    }
                });
    }

    /**
     * 释放倒计时订阅
     *
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the ticks from touching views after the activity is gone.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
            subscribe = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterNextActivity returns a non-null Intent only on success, so other returns, where
        // data is null, keep this screen open.
        if (data == null) return;
        if (requestCode == 123) {
            finish();
        }
    }

    /**
     * 点击跳转链接
     *
     */
    private void onClickAgreement() {
        //隐私协议
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                // zh_CN, en and an empty setting all get the English page. A value that matches no
                // case adds no h5_xieyi entry, and the Web screen still opens.
                if (!TextUtils.isEmpty(SpUtil.getStringSF("language"))) {
                    switch (SpUtil.getStringSF("language")) {
                        case "spanish"://西班牙语
                            bundle.putString("h5_xieyi", "http://agreement.example/files/SPANISH.html");
                            break;
                        case "zh_CN"://中文
                            bundle.putString("h5_xieyi", "http://agreement.example/files/ENGLISH.html");
                            break;
                        case "en"://英语
                            bundle.putString("h5_xieyi", "http://agreement.example/files/ENGLISH.html");
                            break;
                        case "french"://法语
                            bundle.putString("h5_xieyi", "http://agreement.example/files/FRENCH.html");
                            break;
                        case "german"://德语
                            bundle.putString("h5_xieyi", "http://agreement.example/files/GERMAN.html");
                            break;
                        case "it_IT"://意大利语
                            bundle.putString("h5_xieyi", "http://agreement.example/files/ITALIAN.html");
                            break;
                        case "greek"://希腊语
                            bundle.putString("h5_xieyi", "http://agreement.example/files/GREEK.html");
                            break;
                        default:
                            break;
                    }
                } else {
                    bundle.putString("h5_xieyi", "http://agreement.example/files/ENGLISH.html");
                }
                startActivity("/app/Web", bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Shows the link as red text with no underline and no highlight background.
                ds.bgColor = Color.TRANSPARENT;
                ds.setColor(Color.RED);//设置文字颜色
                ds.setUnderlineText(false);//不显示下划线
            }
        };
        String okText = tvXiYi.getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(okText);
        String agreement = getString(R.string.user_privacy);
        //协议
        ssb.setSpan(agreementSpan, okText.indexOf(agreement), okText.indexOf(agreement) + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan.
        tvXiYi.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tvXiYi.setText(ssb);

    }
}
