/*
 * Declares the server calls as a Retrofit interface. Each method posts to a path from ApiManager
 * and returns an RxJava Observable of a response bean, so no request goes out until something
 * subscribes. Inputs travel three ways: single values as URL query parameters, forms and page
 * filters as a RequestBody, and the login session as a sessionId header. All of these calls use
 * POST, including the read-only queries. RequestManager wraps each method: it fills the header
 * from the stored session id, unwraps and schedules the result, and subscribes the caller's
 * observer.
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
import com.zh.common.base.CustomBean;
import com.zh.common.base.CustomIntBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit binds arguments by their annotations, but Java callers must still pass them in the
 * declared order, and that order varies: changeHead and reduceUseCount take the header first,
 * while most methods take it last. sysAppConfig is the only method that sends no sessionId header.
 * Most write calls return CustomBean; sysUseConfigInsert alone returns CustomIntBean. creditCount
 * posts to the credit history path despite its name. Renaming a query or header string changes
 * what the server receives, even though no Java call site changes.
 */
public interface INetService {

    /** 扫码增加使用数 */
    @POST(ApiManager.scanUseCount)
    Observable<CustomBean> scanUseCount(@Query("code") String code, @Header("sessionId") String sessionId);

    /** 根据二维码标识查询二维码对应产品信息 */
    @POST(ApiManager.redeemCode)
    Observable<RedeemCodeBean> redeemCode(@Query("code") String code, @Header("sessionId") String sessionId);

    /** 使用兑换码 */
    @POST(ApiManager.insertRedeem)
    Observable<CustomBean> insertRedeem(@Body RequestBody requestBody, @Header("sessionId") String sessionId);

    /** 用户详情 */
    @POST(ApiManager.userDetail)
    Observable<UserDetailBean> userDetail(@Header("sessionId") String sessionId);

    /** 用户退出 */
    @POST(ApiManager.outLogin)
    Observable<CustomBean> outLogin(@Header("sessionId") String sessionId);

    /** 更改用户头像 */
    @POST(ApiManager.changeHead)
    Observable<CustomBean> changeHead(@Header("sessionId") String sessionId, @Query("headPortrait") String headPortrait);

    /** 查询一级分类列表 */
    @POST(ApiManager.sysClassOne)
    Observable<SysClassOneBean> sysClassOne(@Header("sessionId") String sessionId);

    /** 分页查询二级类目列表 */
    @POST(ApiManager.sysClassTwo)
    Observable<SysClassTwoBean> sysClassTwo(@Body RequestBody requestBody, @Header("sessionId") String sessionId);

    /** 分页查询产品列表 */
    @POST(ApiManager.productPage)
    Observable<ProductPageBean> productPage(@Body RequestBody requestBody, @Header("sessionId") String sessionId);

    /** 根据产品Id查询产品详情 */
    @POST(ApiManager.productDetail)
    Observable<ProductDetailBean> productDetail(@Query("id") String id, @Header("sessionId") String sessionId);

    @Multipart
    @POST(ApiManager.uploadImg)
    Observable<UploadImgBean> uploadImg(@Part MultipartBody.Part file, @Query("number") int number, @Header("sessionId") String sessionId);

    /**
     * 查询产品使用次数
     */
    @POST(ApiManager.productCount)
    Observable<ProductCountBean> productCount(@Body RequestBody requestBody, @Header("sessionId") String sessionId);

    /**
     * 公司查询（有使用次数）
     */
    @POST(ApiManager.company)
    Observable<CompanyBean> company(@Header("sessionId") String sessionId);

    /** 减少使用次数 */
    @POST(ApiManager.reduceUseCount)
    Observable<CustomBean> reduceUseCount(@Header("sessionId") String sessionId, @Query("productId") String productId);

    /**
     * 分页查询公司使用管理列表
     */
    @POST(ApiManager.companyPage)
    Observable<CompanyPageBean> companyPage(@Body RequestBody requestBody, @Header("sessionId") String sessionId);

    /**
     * 查询app配置
     */
    @POST(ApiManager.sysAppConfig)
    Observable<UpdateBean> sysAppConfig(@Query("type") String type);

    /**
     * 查询生效的开关
     */
    @POST(ApiManager.sysUseConfigInUse)
    Observable<InUseConfigBean> sysUseConfigInUse(@Header("sessionId") String sessionId);

    //添加
    @POST(ApiManager.sysUseConfigInsert)
    Observable<CustomIntBean> sysUseConfigInsert(@Body RequestBody requestBody, @Header("sessionId") String sessionId);

    //修改
    @POST(ApiManager.sysUseConfigUpdate)
    Observable<CustomBean> sysUseConfigUpdate(@Body RequestBody requestBody, @Header("sessionId") String sessionId);

    //分页查询
    @POST(ApiManager.sysUseConfigGet)
    Observable<UseConfigBean> sysUseConfigGet(@Body RequestBody requestBody, @Header("sessionId") String sessionId);

    //生效或失效
    @POST(ApiManager.sysUseConfigChangeState)
    Observable<CustomBean> sysUseConfigChangeState(@Query("id") int id, @Query("state") String state, @Header("sessionId") String sessionId);

    //删除
    @POST(ApiManager.sysUseConfigDelete)
    Observable<CustomBean> sysUseConfigDelete(@Query("id") int id, @Header("sessionId") String sessionId);

    //查询封面图片
    @POST(ApiManager.findInCover)
    Observable<CoverBean> findInCover(@Header("sessionId") String sessionId);

    /**
     * 查询积分消耗历史
     */
    @POST(ApiManager.creditHistory)
    Observable<CreditHistoryBean> creditCount(@Body RequestBody requestBody, @Header("sessionId") String sessionId);

    /**
     * 积分激活
     */
    @POST(ApiManager.creditActivate)
    Observable<CreditActivationBean> creditActivate(@Body RequestBody requestBody, @Header("sessionId") String sessionId);
}
