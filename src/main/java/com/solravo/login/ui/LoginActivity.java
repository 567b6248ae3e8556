/*
 * Login screen. It restores the saved email, and the saved password when "remember" was set. It
 * validates the input and calls RequestManager.onLogin. On success it stores the credentials and
 * session fields in SpUtil, opens "/app/main" as a fresh task, and closes. It also offers a
 * seven-entry language picker. Picker index i stores a language key, and setChangeLanguage maps
 * that key back to the title label and flag.
 */
package com.solravo.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.login.R;
import com.solravo.login.net.RequestManager;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.TextViewDrawable;
import com.zh.common.utils.ToastUtils;
import com.zh.config.LanguageUtil;
import com.zh.config.UserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoginActivity extends BaseActivity {

    EditText etEmail;
    EditText etPwd;
    TextView tvForget;
    TextView tvSubmit;

    TextView tvToRegister;
    CheckBox tvJi;
    TextView tvNoAccount;
    TextView tvEmail;
    TextView tvPwd;
    TextView title;

    /**
     * Picker entries in a fixed order; index i here must match case i in chooseLanguage, for
     * example 4 is the Greek label stored as "greek".
     */
    private List<String> list = new ArrayList<>();
    private OptionsPickerView pvOptions;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // setChangeLanguage fills list before any picker is built, and it depends on the bound
        // views being set.
        TextViewDrawable.setCompoundDrawablePadding(title, 10);
        setChangeLanguage();
    }

    @Override
    protected void initData() {
        etEmail.setText(SpUtil.getStringSF("email"));
        // The password is shown only when "remember" is true, so a saved value is ignored once
        // that flag is off.
        etPwd.setText(SpUtil.getBooleanSF("remember") ? SpUtil.getStringSF("password"):"");
        tvJi.setChecked(SpUtil.getBooleanSF("remember"));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvForget) {
            startActivity("/login/forget_pwd");
        } else if (id == R.id.tvSubmit) {
            onLogin();
        } else if (id == R.id.tvToRegister) {
            startActivity("/login/register");
        } else if (id == R.id.title_bar_right_text_view || id == R.id.title_bar_right_image) {
            chooseLanguage();
        }
    }


    /**
     * 登陆
     */

    private void onLogin() {

        String email = etEmail.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showMessage(getString(R.string.login_input_email));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showMessage(getString(R.string.login_input_pwd));
            return;
        }
        // Length is the only local rule beyond non-empty; for example, a 5-character password is
        // rejected before any request.
        if (password.length() < 6) {
            ToastUtils.showMessage(getString(R.string.than_12_bits));
            return;
        }

        RequestManager.onLogin(email, password, new BaseObserver_mvc<UserBean>(this) {
            @Override
            public void onError(ApiException e) {
                // 10004 means a wrong account or password, 10005 an account failure; any other
                // code shows the exception message.
                if (e.getResultCode()==10004) {
                    ToastUtils.showMessage(getString(R.string.incorrect_account_or_password));
                }else if (e.getResultCode()==10005) {
                    ToastUtils.showMessage(getString(R.string.account_failure));
                }else {
                    ToastUtils.showMessage(e.getMessage());
                }
            }

            @Override
            public void onNext(UserBean bean) {

                // Success needs data and business data; bean itself is dereferenced unchecked, and
                // nothing happens if either part is null.
                if (bean.getData() != null && bean.getData().getBussData() != null) {
                    //保存账号和密码
                    SpUtil.setStringSF("email",email);
                    // The email is saved even if remember is off, but the password becomes ""
                    // then, so initData shows an empty field next time.
                    SpUtil.setStringSF("password",tvJi.isChecked() ? password : "");
                    SpUtil.setBooleanSF("remember",tvJi.isChecked());
                    //启动主页
                    ARouter.getInstance().build("/app/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                    //保存用户登录信息
                    saveData(bean);
                    // The main screen is opened with NEW_TASK|CLEAR_TASK, which drops the existing
                    // back stack; saveData runs before this finish.
                    finish();
                }
            }
        });
    }

    private void saveData(UserBean userBean) {

        // Stores the login flag and the current time in milliseconds, plus pastTime, userId and
        // sessionId from the business data.
        SpUtil.setBooleanSF("isLogin", true);
        SpUtil.setLongSF("loginTime", System.currentTimeMillis());
        SpUtil.setStringSF("pastTime", userBean.getData().getBussData().getPastTime());
        SpUtil.setStringSF("userId", userBean.getData().getBussData().getId());
        SpUtil.setStringSF("sessionId", userBean.getData().getBussData().getSessionId());
    }

    /**
     * 设置语言
     */
    private void setChangeLanguage() {
        // Clearing first keeps repeated calls after each language pick from growing the list.
        list.clear();
        list.add(getString(R.string.zh));
        list.add(getString(R.string.en));
        list.add(getString(R.string.it));
        list.add(getString(R.string.dy));
        list.add(getString(R.string.xly));
        list.add(getString(R.string.fy));
        list.add(getString(R.string.xbyy));

        etEmail.setHint(getString(R.string.login_input_email));
        etPwd.setHint(getString(R.string.login_input_pwd));
        tvEmail.setText(getString(R.string.email));
        tvPwd.setText(getString(R.string.pwd));
        tvForget.setText(getString(R.string.forgot_pwd));
        tvSubmit.setText(getString(R.string.login));
        tvNoAccount.setText(getString(R.string.no_account));
        tvToRegister.setText(getString(R.string.register));
        tvJi.setText(getString(R.string.ji_pwd));

        // An empty stored key shows English. A key matching no case leaves the title unchanged.
        // Each case pairs a stored key with its label, for example "french" with R.string.fy.
        if (!TextUtils.isEmpty(SpUtil.getStringSF("language"))) {
            switch (SpUtil.getStringSF("language")) {
                case "zh_CN":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.zg);
                    title.setText(getString(R.string.zh));
                    break;
                case "en":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.yg);
                    title.setText(getString(R.string.en));
                    break;
                case "it_IT":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.ydl);
                    title.setText(getString(R.string.it));
                    break;
                case "german":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.dg);
                    title.setText(getString(R.string.dy));
                    break;
                case "french":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.fg);
                    title.setText(getString(R.string.fy));
                    break;
                case "greek":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.xn);
                    title.setText(getString(R.string.xly));
                    break;
                case "spanish":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.xby);
                    title.setText(getString(R.string.xbyy));
                    break;
            }
        } else {
            TextViewDrawable.setDrawableLeft(title, R.mipmap.yg);
            title.setText(getString(R.string.en));
        }
    }

    //选择语言
    private void chooseLanguage() {
        // A new picker is built on every call. Choosing index 2 stores "it_IT" and applies
        // Locale.ITALY, for example; any index beyond 6 changes nothing but still refreshes the
        // labels.
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            switch (options1) {
                case 0:
                    SpUtil.setStringSF("language", "zh_CN");
                    LanguageUtil.changeAppLanguage(getContext(), Locale.SIMPLIFIED_CHINESE, true);
                    break;
                case 1:
                    SpUtil.setStringSF("language", "en");
                    LanguageUtil.changeAppLanguage(getContext(), Locale.ENGLISH, true);
                    break;
                case 2:
                    SpUtil.setStringSF("language", "it_IT");
                    LanguageUtil.changeAppLanguage(getContext(), Locale.ITALY, true);
                    break;
                case 3:
                    SpUtil.setStringSF("language", "german");
                    LanguageUtil.changeAppLanguage(getContext(), Locale.GERMAN, true);
                    break;
                case 4:
                    SpUtil.setStringSF("language", "greek");
                    LanguageUtil.changeAppLanguage(getContext(), new Locale("el", "GR"), true);
                    break;
                case 5:
                    SpUtil.setStringSF("language", "french");
                    LanguageUtil.changeAppLanguage(getContext(), Locale.FRANCE, true);
                    break;
                case 6:
                    SpUtil.setStringSF("language", "spanish");
                    LanguageUtil.changeAppLanguage(getContext(), new Locale("es", "ES"), true);
                    break;
            }
            // Labels and the list are re-read from resources after each pick so the screen updates
            // without reopening.
            setChangeLanguage();
        })
                .setSubmitText(getString(R.string.confirm))
                .setCancelText(getString(R.string.home_prepaid_cacenl))//取消按钮文字
                .setTitleText("")//标题
                .setSubCalSize(18)
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .setLabels("", "", "")
                .isCenterLabel(true)
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setOutSideCancelable(true)
                .isDialog(false)
                .isRestoreItem(true)
                .build();
        // The list must be set after build and before show, and it is the same list that
        // setChangeLanguage refills.
        pvOptions.setPicker(list);
        pvOptions.show();
    }
}
