/*
 * Declares the Retrofit calls for the account API, each returning an RxJava Observable of the
 * parsed response. Each path comes from ApiManager. Login and change-password split their inputs
 * between the URL query and a form-encoded body.
 */
package com.solravo.login.net;

import com.zh.common.base.CustomBean;
import com.zh.config.UserBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface INetService {
    //登陆
    @FormUrlEncoded
    @POST(ApiManager.login)
    Observable<UserBean> login(@Query("email") String email,
                                @Field("pwd") String pwd);

    //注册
    @POST(ApiManager.register)
    Observable<RegisterBean> register(@Body RequestBody requestBody);

    //发送邮箱
    @POST(ApiManager.send_mail)
    Observable<CustomBean> sendMail(@Query("mail") String mail);

    //修改密码
    @FormUrlEncoded
    @POST(ApiManager.changePwd)
    Observable<CustomBean> changePwd(@Query("email") String email,
                                     @Query("code") String code,
                                     @Field("pwd") String pwd);
    //序列号验证
    @POST(ApiManager.isValid)
    Observable<CustomBean> isValid(@Query("serialNum") String serialNum);
}
