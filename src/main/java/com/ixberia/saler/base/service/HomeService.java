package com.ixberia.saler.base.service;

import com.ixberia.saler.base.bean.AlertNotifyBean;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.ApiResultCompact;
import com.ixberia.saler.base.bean.AppStart;
import com.ixberia.saler.base.bean.Article;
import com.ixberia.saler.base.bean.ClientVersion;
import com.ixberia.saler.base.bean.Coupon;
import com.ixberia.saler.base.bean.ExchangeCodeCouponEntity;
import com.ixberia.saler.base.bean.ProductContent;
import com.ixberia.saler.base.bean.User;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for start-up and the home page: splash ad, app version, session check,
 * coupon pop-up, notice, home products and articles, exchange codes.
 */
public interface HomeService {
    //启动页广告
    @GET("/buyer/home/appStart")
    Observable<ApiResult<AppStart>> appStart(@QueryMap Map<String, String> params);

    //版本更新
    @GET("/buyer/home/clientVersion")
    Observable<ApiResult<ClientVersion>> clientVersion(@Query("client_type") String clientType,
                                                       @Query("version") String version,
                                                       @Query("device_name") String deviceName);

    //初始化，content为null表示会话已失效
    @POST("/buyer/home/initApp")
    @FormUrlEncoded
    Observable<ApiResult<User>> initApp(@Field("sessionId") String sessionId,
                                        @Field("phone") String phone,
                                        @Field("app_version") String appVersion,
                                        @Field("device_name") String deviceName);

    //首页弹窗优惠券（sessionId, province, city, county），没有时status不为1
    @GET("/buyer/quan/getCouponInfo")
    Observable<ApiResult<Coupon>> getCouponInfo(@QueryMap Map<String, String> params);

    //领取优惠券
    @POST("/buyer/quan/take")
    @FormUrlEncoded
    Observable<ApiResult> takeCoupon(@Field("sessionId") String sessionId,
                                     @Field("quan_id") String couponId);

    //首页公告
    @GET("/buyer/home/getAlertNotify")
    Observable<ApiResult<AlertNotifyBean>> getAlertNotify(@QueryMap Map<String, String> params);

    //首页商品列表
    @GET("/buyer/home/productList")
    Observable<ApiResult<ProductContent>> getProductList(@Query("sessionId") String sessionId,
                                                         @Query("province") String province,
                                                         @Query("city") String city,
                                                         @Query("county") String county);

    //首页推荐文章
    @GET("/buyer/home/recommend")
    Observable<ApiResult<List<Article>>> getHomeRecommend();

    //兑换码兑换优惠券
    @POST("/buyer/quan/exchange")
    @FormUrlEncoded
    Observable<ApiResultCompact<ExchangeCodeCouponEntity>> getExchangeInfo(@Field("sessionId") String sessionId,
                                                                           @Field("code") String code);
}
