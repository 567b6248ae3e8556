/*
 * Gathers the program's shared string constants in one interface: key names, a base address, text
 * commands for a device, language and cover identifiers, page addresses and screen path strings.
 * Every field is implicitly public, static and final, so each is a compile-time constant and no
 * state or call order is involved.
 */
package com.zh.config;

public interface ZjConfig {

    /**
     * Each key's value is identical to its field name, so changing a value changes the string used
     * wherever it is read.
     */
    String sessionId = "sessionId";
    String userId = "userId";
    String loginTime = "loginTime";
    String isLogin = "isLogin";
    String remember = "remember";
    String email = "email";
    String password = "password";
    String mobile = "mobile";

    /**
     * The page addresses further down repeat this host as literals rather than building on
     * HOST_URL, so changing it leaves them as they are.
     */
    String HOST_URL = "http://api.example";


    String pastTime = "pastTime";
    String LANGUAGE = "language";


    /**
     * Ends in a comma, not the semicolon that closes the complete commands, so it is a prefix;
     * device_r_key, device_param and both BD:100 parameter prefixes are the same.
     */
    String device_s_key = "BD:12,";//key开始 或暂停
    String device_up = "BD:100,0;";//上
    String device_left = "BD:100,1;";//左
    String device_right = "BD:100,2;";//右
    String device_top = "BD:100,3;";//顶
    String device_bottom = "BD:100,4;";//底
    String device_reset = "BD:250,1;";//重置
    String device_srver = "SRVER;";//问设备
    String device_do_set = "BD:100,16;";//设置
    String device_do_save = "BD:100,13;";//保存
    String device_r_key = "RCMD=11,";//key开始 或暂停
    String device_param = "RCMD=13,";//参数
    /**
     * These two share the RCMD=10 prefix and differ only in the final number.
     */
    String device_isFree = "RCMD=10,0;";//空闲否
    String device_isWork = "RCMD=10,1;";//工作否
    String device_checkIsFree = "BD:10;";//校验是否空闲
    String device_isSuccess = "RCMD=12,0;";//命令是否成功
    String device_param_speed = "BD:100,11,";//速度设置
    String device_param_knife = "BD:100,12,";//刀数

    String cover_one = "cover_one";
    String cover_two = "cover_two";

    /**
     * The values mix locale-style codes with lowercase language names, so comparisons must use
     * these exact strings.
     */
    String lag_zh_CN = "zh_CN";//中文
    String lag_en = "en";//英文
    String lag_es = "spanish";//西班牙语
    String lag_it_IT = "it_IT";//意大利语
    String lag_gr = "greek";//希腊语
    String lag_ge = "german";//德语
    String lag_fr = "french";//法语

    /**
     * Each translated page has its own fixed address, none derived from the language codes above.
     */
    String xiyi = "http://api.example/files/SYX-EPrivacy.html";//隐私协议
    String SPANISH = "http://api.example/files/SPANISH.html";//西班牙语
    String ITALIAN = "http://api.example/files/ITALIAN.html";//意大利语
    String GREEK = "http://api.example/files/GREEK.html";//希腊语
    String GERMAN = "http://api.example/files/GERMAN.html";//德语
    String FRENCH = "http://api.example/files/FRENCH.html";//法语
    String ENGLISH = "http://api.example/files/ENGLISH.html";//英文


    /**
     * 主页
     */
    String MainActivity = "/app/main";
    /**
     * 设备搜索
     */
    String HomeSearchActivity = "/app/home_search";
    /**
     * 参数设置
     */
    String EditParamActivity = "/app/edit_param";

    /**
     * 设备详情
     */
    String DeviceDetailActivity = "/app/device_detail";
    /**
     * 统计
     */
    String StatisticsActivity = "/app/statistics";

    /**
     * 添加参数
     */
    String AddParamActivity = "/app/add_param";
    /**
     * 关于
     */
    String ConUsActivity = "/app/con_us";
    /**
     * 积分
     */
    String CreditActivity = "/app/credits";
    /**
     * 积分记录
     */
    String CreditHistoryActivity = "/app/credits/history";
    /**
     * 预付费
     */
    String PrepaidActivity = "/app/prepaid";
    /**
     * 绑定设备
     */
    String MateDeviceActivity = "/app/mate_device";
    /**
     * 启动页
     */
    String SplashActivity = "/app/splash";
    /**
     * 网页
     */
    String WebActivity = "/app/Web";
    /**
     * 设备列表页或者搜索页面
     */
    String DeviceListOrSearchActivity = "/app/device_list_or_search";

    /**
     * 手机列表
     */
    String PhoneListActivity = "/app/phone_list";

    /**
     * 登陆
     */
    String LoginActivity = "/login/login";
    /**
     * 忘记密码
     */
    String ForgetPwdActivity = "/login/forget_pwd";
    /**
     * 忘记密码
     */
    String ForgetPwdNextActivity = "/login/forget_pwd_next";
    /**
     * 注册
     */
    String RegisterActivity = "/login/register";
    /**
     * 注册
     */
    String RegisterNextActivity = "/login/register_next";

}
