/*
 * Holds the server root and the relative endpoint paths that INetService places in its @POST
 * annotations. Every value is a compile-time String constant, which is what allows it to be used
 * inside an annotation. The paths have no leading slash, so Retrofit resolves each one against the
 * base URL of the client that creates the service. Changing a path here changes the request target
 * of the matching INetService method, and through it every RequestManager helper that calls that
 * method.
 */
package com.solravo.phonefilm.net;

/**
 * 接口常量
 */
public interface ApiManager {

    /**
     * Server root with no path part and no trailing slash; a relative path such as uploadImg,
     * resolved against it, ends up directly under the host.
     */
    String BASE_URL = "https://api.server.example";

    /**
     * Used only by the multipart upload in INetService, where RequestManager.uploadImg always
     * sends number as 2.
     */
    String uploadImg = "api/file/upload/uploadImg";

    /** 二维码管理 */
    //根据二维码标识查询二维码对应产品信息
    String redeemCode = "api/redeemCode/find_detail_code";

    /** 产品使用次数 */
    //扫码增加次数
    String scanUseCount = "api/user/scanUseCount";
    //减少使用次数
    String reduceUseCount = "api/user/reduceUseCount";

    /** 兑换码使用 */
    //输入字符串消耗次数
    String insertRedeem = "api/redeem/insert";

    /** 用户相关 */
    //查询用户详情
    String userDetail = "api/user/find_detail";
    //退出登录
    String outLogin = "api/user/outLogin";
    //修改头像
    String changeHead = "api/user/changeHead";

    /** 用户分类 */
    //查询一级分类列表
    String sysClassOne = "api/sysClassOne/find_list";
    //分页查询二级分类
    String sysClassTwo = "api/sysClassTwo/find_page";

    /** 产品资源 */
    //根据条件分页查询产品列表
    String productPage = "api/product/find_page";
    //根据产品ID查询产品详情
    String productDetail = "api/product/find_detail";

    /** 公司管理 */
    //查询有使用次数的公司
    String company = "api/company/find_in_company";
    //根据条件分页查询公司列表
    String companyPage = "api/company/find_page";

    /** 兑换码使用管理 */
    //添加
    String sysUseConfigInsert = "api/sysUseConfig/insert";
    //修改
    String sysUseConfigUpdate = "api/sysUseConfig/update";
    //分页查询
    String sysUseConfigGet = "api/sysUseConfig/find_page";
    //查询生效的兑换码使用管理
    String sysUseConfigInUse = "api/sysUseConfig/find_in_use";
    //生效或失效
    String sysUseConfigChangeState = "api/sysUseConfig/change_state";
    //删除
    String sysUseConfigDelete = "api/sysUseConfig/delete";

    /** APP封面维护 */
    //查询封面图片
    String findInCover = "api/cover/find_in_cover";

    /** APP配置 */
    //查询app配置
    String sysAppConfig = "api/sysAppConfig/find_config";
    /** 产品使用数据统计 */
    String productCount = "api/useRecord/find_product_record";

    /**积分功能**/
    //消耗历史
    String creditHistory = "api/credit/list_user_credits";
    //消耗积分
    String creditActivate = "api/credit/activate";

}
