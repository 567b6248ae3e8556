/*
 * Shows a three-second fade-in splash, then picks the next screen from saved preferences. When the
 * stored login flag is set and the saved login time is at most seven whole days old, it repeats
 * the login with the saved credentials and opens the main screen on success. Every other path
 * clears the login flag and session id and opens the login screen. Each route finishes this
 * activity.
 */
package com.solravo.phonefilm.ui;

import android.animation.Animator;
import android.os.Bundle;
import android.widget.ImageView;

import com.solravo.login.net.RequestManager;
import com.solravo.phonefilm.R;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.config.LanguageUtil;
import com.zh.config.UserBean;

public class WelcomeActivity extends BaseActivity {

    ImageView tvContent;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts fully transparent on every onStart, so the fade replays each time the activity
        // becomes visible; tvContent must already be bound, or this call throws.
        tvContent.setAlpha(0f);
        tvContent.animate().alpha(1f).setDuration(3000).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Short-circuit order matters: checkTime runs only when the login flag is true.
                if (SpUtil.getBooleanSF("isLogin") && checkTime()) {
                    goLogin();
                } else {
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                    finish();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LanguageUtil.changeAppLanguage(this, LanguageUtil.getLanguageSetting(), true);

    }

    @Override
    protected void initData() {

    }

    private boolean checkTime() {
        // A stored value of -1 is treated as no saved login time, so the session counts as
        // expired.
        if (SpUtil.getLongSF("loginTime") == -1) {
            return false;
        }
        // Integer division truncates to whole days: 7 days 23 hours gives 7 and passes, while 8
        // days gives 8 and fails.
        long day = (System.currentTimeMillis() - SpUtil.getLongSF("loginTime")) / (1000 * 60 * 60 * 24);
        return day <= 7;
    }

    private void goLogin() {
        boolean isLogin = SpUtil.getBooleanSF("isLogin");
        String phone = SpUtil.getStringSF("email");
        String password = SpUtil.getStringSF("password");
        if (isLogin) {
            RequestManager.onLogin(phone, password, new BaseObserver_mvc<UserBean>(this) {
                @Override
                public void onError(ApiException e) {
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                    finish();
                }

                @Override
                public void onNext(UserBean userBean) {
                    // Both the data and its bussData must be present; otherwise the saved login is
                    // dropped, the same as on error.
                    if (userBean.getData() != null && userBean.getData().getBussData() != null) {
                        SpUtil.setStringSF("pastTime", userBean.getData().getBussData().getPastTime());
                        SpUtil.setStringSF("sessionId", userBean.getData().getBussData().getSessionId());
                        startActivity("/app/main");
                        finish();
                    } else {
                        SpUtil.setBooleanSF("isLogin", false);
                        SpUtil.setStringSF("sessionId", "");
                        startActivity("/login/login");
                        finish();
                    }
                }
            });
        }
    }
}
