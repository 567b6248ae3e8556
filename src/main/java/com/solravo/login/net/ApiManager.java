/*
 * Relative endpoint paths for the account API, used by INetService as the @POST paths.
 */
package com.solravo.login.net;

public interface ApiManager {
    //登陆
    String login = "api/user/login";
    //注册
    String register = "api/user/register";
    //发送邮箱验证码
    String send_mail = "api/mail/sendCode";
    //修改密码
    String changePwd = "api/user/changePwd";
    //序列号验证
    String isValid = "api/sysSerial/isValid";
}
