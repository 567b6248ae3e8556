/*
 * Second step of a password reset: it checks the new password locally, then sends it with the
 * email and code through RequestManager.onChangePwd. On success it returns result 123 with an
 * empty Intent, which is enough for ForgetPwdActivity to finish too. The fields are bound by
 * ForgetPwdNextActivity_ViewBinding.
 */
package com.solravo.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.login.R;
import com.solravo.login.net.RequestManager;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.ToastUtils;

public class ForgetPwdNextActivity extends BaseActivity {

    EditText etPwd;
    EditText etPwdAgain;

    /**
     * Named like the bundle keys "email" and "emailCode" that ForgetPwdActivity passes on; both
     * are sent as-is in the request.
     */
    String email;

    String emailCode;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_forget_pwd_next;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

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

        // Example: "abc12" and "abc12" fail here on length (5 < 6) before equality is checked, so
        // a short pair shows the length message.
        if ((pwd.length() < 6 )|| (pwdAgain.length() < 6)) {
            ToastUtils.showMessage(getString(R.string.than_12_bits));
            return;
        }

        if (!pwdAgain.equals(pwd)) {
            ToastUtils.showMessage(getString(R.string.two_password));
            return;
        }

        RequestManager.onChangePwd(email, emailCode, pwd, new BaseObserver_mvc<CustomBean>(this,true) {
            @Override
            public void onError(ApiException e) {
                // Result code 10007 is shown as a wrong verification code; other errors show the
                // exception message.
                if (e.getResultCode()==10007) {
                    ToastUtils.showMessage(getString(R.string.wrong_verification));
                }else {
                    ToastUtils.showMessage(e.getMessage());
                }
            }

            @Override
            public void onNext(CustomBean bean) {

                if (bean!=null&&bean.getData()!=null&&bean.getData().isBussData()) {
                    ToastUtils.showMessage(getString(R.string.change_success));
                    // The non-null Intent is what ForgetPwdActivity checks, so it must not be
                    // null; the value 123 itself is not inspected there.
                    setResult(123,new Intent());
                    finish();
                }else if (bean!=null&&bean.getData()!=null) {
                    ToastUtils.showMessage(bean.getData().getErrMsg());
                }
            }
        });
    }
}
