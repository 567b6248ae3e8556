/*
 * Static helpers that each start one server call and report back only through the observer passed
 * in. A typical helper gets the INetService implementation from ClientModule.getInstance(), reads
 * the stored session id with SpUtil under the key "sessionId", and calls the service. It then
 * composes ResponseTransformer.handleResult_mvc, then the shared schedulers from
 * SchedulerProvider, and finally subscribes the observer. Helpers that take a map turn it into the
 * request body with BaseMapToBody.convertMapToBody, unchanged and with no defaults added.
 * downLoadFile differs: it uses the common library's own service and skips the unwrap step.
 */
package com.solravo.phonefilm.net;

import com.solravo.phonefilm.net.bean.CompanyBean;
import com.solravo.phonefilm.net.bean.CompanyPageBean;
import com.solravo.phonefilm.net.bean.CoverBean;
import com.solravo.phonefilm.net.bean.CreditActivationBean;
import com.solravo.phonefilm.net.bean.CreditHistoryBean;
import com.solravo.phonefilm.net.bean.InUseConfigBean;
import com.solravo.phonefilm.net.bean.ProductCountBean;
import com.solravo.phonefilm.net.bean.ProductDetailBean;
import com.solravo.phonefilm.net.bean.ProductPageBean;
import com.solravo.phonefilm.net.bean.RedeemCodeBean;
import com.solravo.phonefilm.net.bean.SysClassOneBean;
import com.solravo.phonefilm.net.bean.SysClassTwoBean;
import com.solravo.phonefilm.net.bean.UpdateBean;
import com.solravo.phonefilm.net.bean.UploadImgBean;
import com.solravo.phonefilm.net.bean.UseConfigBean;
import com.solravo.phonefilm.net.bean.UserDetailBean;
import com.zh.common.base.BaseMapToBody;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.CustomIntBean;
import com.zh.common.di.module.ClientModule;
import com.zh.common.exception.ResponseTransformer;
import com.zh.common.schedulers.SchedulerProvider;
import com.zh.common.utils.SpUtil;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Keeps no fields; every member is a static method that returns void, so callers cannot cancel a
 * request through this class.
 */
public class RequestManager {

    /** 用户详情 */
    public static void onUserDetail(BaseObserver_mvc<UserDetailBean> baseObserver) {
        // The session id is read each time this runs, so a value stored after login is used on the
        // very next call. The observer receives the UserDetailBean or the error passed on by
        // handleResult_mvc.
        ClientModule.getInstance().createRequest(INetService.class)
                .userDetail(SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /** 用户退出 */
    public static void onOutLogin(BaseObserver_mvc<CustomBean> baseObserver) {
        // Sends the current session id to the logout endpoint. Nothing here clears the stored id,
        // so any local cleanup has to happen in the observer.
        ClientModule.getInstance().createRequest(INetService.class)
                .outLogin(SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /** 更改用户头像 */
    public static void onChangeHead(String headPortrait, BaseObserver_mvc<CustomBean> baseObserver) {
        // The arguments go in the service's declared order, header first and then headPortrait,
        // which is sent as a query parameter.
        ClientModule.getInstance().createRequest(INetService.class)
                .changeHead(SpUtil.getStringSF("sessionId"), headPortrait)
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /**查询一级分类列表*/
    public static void onSysClassOne(BaseObserver_mvc<SysClassOneBean> baseObserver) {
        // No filter is sent; the sessionId header is the only input.
        ClientModule.getInstance().createRequest(INetService.class)
                .sysClassOne(SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /**分页查询二级类目列表*/
    public static void onSysClassTwo(Map<String, Object> map, BaseObserver_mvc<SysClassTwoBean> baseObserver) {
        // The map becomes the body unchanged, so paging keys such as page number or size must
        // already be in it, under whatever names the server expects.
        ClientModule.getInstance().createRequest(INetService.class)
                .sysClassTwo(BaseMapToBody.convertMapToBody(map), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }


    /**分页查询产品列表*/
    public static void onProductPage(Map<String, Object> map, BaseObserver_mvc<ProductPageBean> baseObserver) {
        // Same body handling as onSysClassTwo; the filter and paging keys come entirely from the
        // caller's map.
        ClientModule.getInstance().createRequest(INetService.class)
                .productPage(BaseMapToBody.convertMapToBody(map), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /**根据产品Id查询产品详情*/
    public static void onProductDetail(String id, BaseObserver_mvc<ProductDetailBean> baseObserver) {
        // The product id is sent as the id query parameter, not in a body.
        ClientModule.getInstance().createRequest(INetService.class)
                .productDetail(id, SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /**
     * Uses the download method of a second INetService from the common library, passing fileUrl as
     * given.
     */
    public static void downLoadFile(String fileUrl, BaseObserver_mvc<ResponseBody> baseObserver){
        // There is no handleResult_mvc step here, so the observer gets the raw ResponseBody. It
        // must read the stream and then close it, as OkHttp requires for any ResponseBody.
        ClientModule.getInstance().createRequest(com.zh.common.http.INetService.class)
                .download(fileUrl)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /**
     * 公司查询（有使用次数）
     */
    public static void company(BaseObserver_mvc<CompanyBean> baseObserver){
        // Takes only the session header; the observer gets a CompanyBean.
        ClientModule.getInstance().createRequest(INetService.class)
                .company(SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /**
     * 分页查询公司使用管理列表
     */
    public static void companyPage(Map<String, Object> map, BaseObserver_mvc<CompanyPageBean> baseObserver){
        // The map is forwarded as the body, as in the other paged queries in this class.
        ClientModule.getInstance().createRequest(INetService.class)
                .companyPage(BaseMapToBody.convertMapToBody(map), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /**使用兑换码*/
    public static void insertRedeem(Map<String, Object> map, BaseObserver_mvc<CustomBean> baseObserver) {
        // Whatever fields the caller puts in the map form the redeem request body; this method
        // adds nothing to them.
        ClientModule.getInstance().createRequest(INetService.class)
                .insertRedeem(BaseMapToBody.convertMapToBody(map), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /** 根据二维码查产品 */
    public static void redeemCode(String code, BaseObserver_mvc<RedeemCodeBean> baseObserver) {
        // The scanned code is sent as the code query parameter, and the observer gets the matching
        // RedeemCodeBean.
        ClientModule.getInstance().createRequest(INetService.class)
                .redeemCode(code, SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /** 扫码增加使用数 */
    public static void scanUseCount(String code, BaseObserver_mvc<CustomBean> baseObserver) {
        // Same inputs as redeemCode but a different endpoint, and only a CustomBean comes back.
        ClientModule.getInstance().createRequest(INetService.class)
                .scanUseCount(code, SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /** 减少使用次数 */
    public static void reduceUseCount(String productId, BaseObserver_mvc<CustomBean> baseObserver) {
        // Follows the service order: session id first, then productId as a query parameter.
        ClientModule.getInstance().createRequest(INetService.class)
                .reduceUseCount(SpUtil.getStringSF("sessionId"), productId)
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    //添加
    public static void sysUseConfigInsert(Map<String, Object> map, BaseObserver_mvc<CustomIntBean> baseObserver) {
        // The only helper whose observer is typed for CustomIntBean; the other config writes use
        // CustomBean.
        ClientModule.getInstance().createRequest(INetService.class)
                .sysUseConfigInsert(BaseMapToBody.convertMapToBody(map), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    //修改
    public static void sysUseConfigUpdate(Map<String, Object> map, BaseObserver_mvc<CustomBean> baseObserver) {
        // Which record the update changes depends only on the contents of the map.
        ClientModule.getInstance().createRequest(INetService.class)
                .sysUseConfigUpdate(BaseMapToBody.convertMapToBody(map), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    //分页查询
    public static void sysUseConfigGet(Map<String, Object> map, BaseObserver_mvc<UseConfigBean> baseObserver) {
        // Paged query over the same config records; paging keys come from the map.
        ClientModule.getInstance().createRequest(INetService.class)
                .sysUseConfigGet(BaseMapToBody.convertMapToBody(map), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    //查询生效的兑换码使用管理
    public static void sysUseConfigInUse(BaseObserver_mvc<InUseConfigBean> baseObserver) {
        // No body; the session header alone selects what the server returns.
        ClientModule.getInstance().createRequest(INetService.class)
                .sysUseConfigInUse(SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    //生效或失效
    public static void sysUseConfigChangeState(int id, String state, BaseObserver_mvc<CustomBean> baseObserver) {
        // id and state are both sent as query parameters; state is passed through as given, with
        // no check here.
        ClientModule.getInstance().createRequest(INetService.class)
                .sysUseConfigChangeState(id, state, SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    //删除
    public static void sysUseConfigDelete(int id, BaseObserver_mvc<CustomBean> baseObserver) {
        // Deletes by the int id, sent as a query parameter.
        ClientModule.getInstance().createRequest(INetService.class)
                .sysUseConfigDelete(id, SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    //查询封面图片
    public static void findInCover(BaseObserver_mvc<CoverBean> baseObserver) {
        // Takes only the session header and returns a CoverBean.
        ClientModule.getInstance().createRequest(INetService.class)
                .findInCover(SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }
    //查询app配置
    public static void sysAppConfig(BaseObserver_mvc<UpdateBean> baseObserver) {
        // Sends the fixed type "ANDROID" and, unlike every other helper here, reads no stored
        // session id.
        ClientModule.getInstance().createRequest(INetService.class)
                .sysAppConfig("ANDROID")
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /**
     * 查询产品使用次数
     */
    public static void productCount(Map<String, Object> map, BaseObserver_mvc<ProductCountBean> baseObserver){
        // The map is sent as the body to the usage statistics path.
        ClientModule.getInstance().createRequest(INetService.class)
                .productCount(BaseMapToBody.convertMapToBody(map), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /**
     * 查询积分消耗
     */
    public static void creditCount(Map<String, Object> map, BaseObserver_mvc<CreditHistoryBean> baseObserver){
        // Posts to the credit history path; the observer is typed for CreditHistoryBean.
        ClientModule.getInstance().createRequest(INetService.class)
                .creditCount(BaseMapToBody.convertMapToBody(map), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /**
     * 积分激活
     */
    public static void creditActivate(Map<String, Object> map, BaseObserver_mvc<CreditActivationBean> baseObserver){
        // The map forms the activation body; the result arrives as a CreditActivationBean.
        ClientModule.getInstance().createRequest(INetService.class)
                .creditActivate(BaseMapToBody.convertMapToBody(map), SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }

    /** 上传图片 */
    public static void uploadImg(File file, BaseObserver_mvc<UploadImgBean> baseObserver) {
        // The whole file becomes the part content, with media type multipart/form-data as the
        // part's content type.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The field name "file" and the local file name go into the part's Content-Disposition
        // header.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // number is always sent as 2 from this helper, and the observer receives the
        // UploadImgBean.
        ClientModule.getInstance().createRequest(INetService.class)
                .uploadImg(body, 2, SpUtil.getStringSF("sessionId"))
                .compose(ResponseTransformer.handleResult_mvc())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(baseObserver);
    }


}
