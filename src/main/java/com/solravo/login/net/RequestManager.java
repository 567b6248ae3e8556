package com.solravo.login.net;

import com.zh.common.base.BaseMapToBody;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.di.module.ClientModule;
import com.zh.common.exception.ResponseTransformer;
import com.zh.common.schedulers.SchedulerProvider;
import com.zh.config.UserBean;

import java.util.Map;

/**
 * The login screens' requests, built like the app's RequestManager: handleResult_mvc, then
 * applySchedulers, then the given observer. None of them carries a session.
 */
public class RequestManager {

    /** 登陆 */
    public static void onLogin(String email, String pwd, BaseObserver_mvc<UserBean> baseObserver) {
        ClientModule.getInstance().createRequest(INetService.class)
                .login(email, pwd)
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /** 发送邮箱验证码 */
    public static void onSendMail(String email, BaseObserver_mvc<CustomBean> baseObserver) {
        ClientModule.getInstance().createRequest(INetService.class)
                .sendMail(email)
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /** 序列号验证 */
    public static void onIsValid(String serialNum, BaseObserver_mvc<CustomBean> baseObserver) {
        ClientModule.getInstance().createRequest(INetService.class)
                .isValid(serialNum)
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /** 注册 */
    public static void onRegister(Map<String, Object> map, BaseObserver_mvc<RegisterBean> baseObserver) {
        ClientModule.getInstance().createRequest(INetService.class)
                .register(BaseMapToBody.convertMapToBody(map))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /** 修改密码 */
    public static void onChangePwd(String email, String code, String pwd, BaseObserver_mvc<CustomBean> baseObserver) {
        ClientModule.getInstance().createRequest(INetService.class)
                .changePwd(email, code, pwd)
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }
}
