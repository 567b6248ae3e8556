/*
 * Second registration step: shows the serial number, takes the password twice, and sends it with
 * the five values from the first screen to RequestManager.onRegister. Those values arrive in
 * fields filled by RegisterNextActivity$$ARouter$$Autowired, and initView reads deviceCode, so it
 * relies on them being filled first. On success it sets result 123 with an Intent and finishes,
 * and RegisterActivity then finishes too.
 */
package com.solravo.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.example.login.R;
import com.solravo.login.net.RegisterBean;
import com.solravo.login.net.RequestManager;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterNextActivity extends BaseActivity {

    TextView tvDeviceCode;
    EditText etPwd;
    EditText etPwdAgain;

    String deviceCode;
    String email;
    String emailCode;
    String companyName;
    String countryName;

    /**
     * Reused for every submit and cleared first, so values from an earlier attempt do not carry
     * over.
     */
    private Map<String, Object> mMap = new HashMap<>();

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_register_next;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvDeviceCode.setText(getString(R.string.device_code2) + deviceCode);
    }

    @Override
    protected void initData() {

    }

    //提交注册
    public void onViewClicked() {
        String pwd = etPwd.getText().toString().trim();
        String pwdAgain = etPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showMessage(getString(R.string.input2));
            return;
        }
        if (TextUtils.isEmpty(pwdAgain)) {
            ToastUtils.showMessage(getString(R.string.input2));
            return;
        }
        // Both entries need at least 6 characters after trimming; for example, "abc12" has 5 and
        // is rejected before the equality check.
        if (pwd.length() < 6 || pwdAgain.length() < 6) {
            ToastUtils.showMessage(getString(R.string.than_12_bits));
            return;
        }
        if (!pwdAgain.equals(pwd)) {
            ToastUtils.showMessage(getString(R.string.two_password));
            return;
        }
        mMap.clear();
        mMap.put("code", emailCode);
        mMap.put("email", email);
        mMap.put("password", pwd);
        mMap.put("serialNum", deviceCode);
        mMap.put("companyName", companyName);
        mMap.put("countryName", countryName);
        RequestManager.onRegister(mMap, new BaseObserver_mvc<RegisterBean>(this, true) {
            @Override
            public void onError(ApiException ex) {
                // Result code 10001 maps to email_to_repeat and 10007 to wrong_verification; any
                // other code shows the exception message.
                if (ex.getResultCode() == 10001) {
                    ToastUtils.showMessage(getString(R.string.email_to_repeat));
                } else if (ex.getResultCode() == 10007) {
                    ToastUtils.showMessage(getString(R.string.wrong_verification));
                } else {
                    ToastUtils.showMessage(ex.getMessage());
                }
            }

            @Override
            public void onNext(RegisterBean response) {
                // Success requires a non-null bussData; any other response shows nothing, and the
                // screen stays open.
                if (response != null && response.getData() != null && response.getData().getBussData() != null) {
                    ToastUtils.showMessage(getString(R.string.sign_up_success));
                    // A non-null Intent is needed, because RegisterActivity ignores a result whose
                    // data is null.
                    setResult(123, new Intent());
                    finish();
                }
            }
        });
    }
}
