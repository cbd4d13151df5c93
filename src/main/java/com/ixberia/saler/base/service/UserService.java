package com.ixberia.saler.base.service;

import com.ixberia.saler.base.bean.AddressLngLat;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BillRecordInfo;
import com.ixberia.saler.base.bean.BillSubmitEntity;
import com.ixberia.saler.base.bean.CartInfo;
import com.ixberia.saler.base.bean.DeliveryTime;
import com.ixberia.saler.base.bean.InvoiceInfoEntity;
import com.ixberia.saler.base.bean.NoPayOrder;
import com.ixberia.saler.base.bean.OrderPreviewContent;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.base.bean.ProductInfo;
import com.ixberia.saler.base.bean.User;
import com.ixberia.saler.base.bean.UserInfo;
import com.ixberia.saler.mall.bean.CheckAnswered;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for the member: login, profile, cart, product detail, checkout, invoices
 * and feedback. The session id travels as the "sessionId" parameter. In a FieldMap/QueryMap a
 * null value makes Retrofit throw.
 */
public interface UserService {
    //获取验证码
    @POST("/buyer/member/getCaptcha")
    @FormUrlEncoded
    Observable<ApiResult<String>> getCaptcha(@Field("phone") String phone);

    //登录（phone, verifyCode, sessionId, device_id, device_model）
    @POST("/buyer/member/login")
    @FormUrlEncoded
    Observable<ApiResult<User>> login(@FieldMap Map<String, String> params);

    //登录后上报推送id
    @POST("/buyer/member/loginCallBack")
    @FormUrlEncoded
    Observable<ApiResult> loginCallBack(@Field("sessionId") String sessionId,
                                        @Field("jpush_id") String jPushId,
                                        @Field("device_id") String deviceId);

    //退出登录
    @POST("/buyer/member/logout")
    @FormUrlEncoded
    Observable<ApiResult> logout(@Field("sessionId") String sessionId);

    //用户信息（不包在ApiResult里）
    @GET("/buyer/member/getUserInfo")
    Observable<UserInfo> getUserInfo(@Query("sessionId") String sessionId);

    //今天是否已答题
    @GET("/buyer/qa/checkMemberIsAnswered")
    Observable<ApiResult<CheckAnswered>> checkMemberIsAnswered(@Query("sessionId") String sessionId);

    //意见反馈
    @POST("/buyer/member/feedback")
    @FormUrlEncoded
    Observable<ApiResult<Object>> feedback(@Field("sessionId") String sessionId,
                                           @Field("content") String content,
                                           @Field("contact") String contact);

    //商品详情
    @GET("/buyer/product/getProductInfo")
    Observable<ApiResult<ProductInfo>> getProductInfo(@Query("product_id") String productId);

    //加入购物车
    @POST("/buyer/cart/add")
    @FormUrlEncoded
    Observable<ApiResult> addToCar(@Field("sessionId") String sessionId,
                                   @Field("product_id") String productId,
                                   @Field("num") int num);

    //购物车列表
    @GET("/buyer/cart/list")
    Observable<ApiResult<CartInfo>> getShoppingCarList(@Query("sessionId") String sessionId);

    //删除购物车商品
    @POST("/buyer/cart/delete")
    @FormUrlEncoded
    Observable<ApiResult> deleteFromCar(@Field("sessionId") String sessionId,
                                        @Field("product_id") String productId);

    //修改数量：num为"add"、"subtraction"或数量
    @POST("/buyer/cart/updateNum")
    @FormUrlEncoded
    Observable<ApiResult> updateCarNums(@Field("sessionId") String sessionId,
                                        @Field("product_id") String productId,
                                        @Field("num") String num);

    //选中状态：2选中，1未选中
    @POST("/buyer/cart/updateStatus")
    @FormUrlEncoded
    Observable<ApiResult> updateStatus(@Field("sessionId") String sessionId,
                                       @Field("product_id") String productId,
                                       @Field("status") int status);

    //全选/全不选
    @POST("/buyer/cart/updateAllStatus")
    @FormUrlEncoded
    Observable<ApiResult> updateAllStatus(@Field("sessionId") String sessionId,
                                          @Field("status") int status);

    //清空购物车
    @POST("/buyer/cart/clear")
    @FormUrlEncoded
    Observable<ApiResult> clearShoppingCar(@Field("sessionId") String sessionId);

    //起送数量：content {"num": n}；level 1购物车，2水票
    @GET("/buyer/cart/getMinGoods")
    Observable<ApiResult<HashMap<String, Integer>>> getMinGoods(@Query("skus") String skus,
                                                                @Query("province") String province,
                                                                @Query("city") String city,
                                                                @Query("county") String county,
                                                                @Query("level") int level);

    //地址转经纬度
    @GET("/buyer/region/getLngLat")
    Observable<ApiResult<AddressLngLat>> getLngLat(@Query("address") String address);

    //订单预览
    @POST("/buyer/order/preview")
    @FormUrlEncoded
    Observable<ApiResult<OrderPreviewContent>> getOrderPreviewInfo(@FieldMap Map<String, String> params);

    //提交订单
    @POST("/buyer/order/submit")
    @FormUrlEncoded
    Observable<ApiResult<OrderResult>> submitOrder(@FieldMap Map<String, String> params);

    //配送时间
    @GET("/buyer/order/getDeliveryTime")
    Observable<ApiResult<DeliveryTime>> getDeliveryTime();

    //未支付订单
    @GET("/buyer/order/getNoPayOrder")
    Observable<ApiResult<NoPayOrder>> getNoPayOrder(@Query("sessionId") String sessionId);

    //发票信息（按订单）
    @GET("/buyer/invoice/getInvoiceInfo")
    Observable<ApiResult<InvoiceInfoEntity>> getInvoiceInfo(@QueryMap Map<String, String> params);

    //发票信息（按水票）
    @GET("/buyer/invoice/getTicketInvoiceInfo")
    Observable<ApiResult<InvoiceInfoEntity>> getTicketInvoiceInfo(@QueryMap Map<String, String> params);

    //按订单开票
    @POST("/buyer/invoice/applyByOrderIds")
    @FormUrlEncoded
    Observable<ApiResult<BillSubmitEntity>> applyByOrderIds(@FieldMap Map<String, String> params);

    //按水票开票
    @POST("/buyer/invoice/applyByTicketIds")
    @FormUrlEncoded
    Observable<ApiResult<BillSubmitEntity>> applyByTicketIds(@FieldMap Map<String, String> params);

    //开票记录
    @GET("/buyer/invoice/recordList")
    Observable<ApiResult<PageResult<BillRecordInfo>>> getBillRecordList(@Query("sessionId") String sessionId,
                                                                         @Query("page") int page);

    //发送发票到邮箱
    @POST("/buyer/invoice/send")
    @FormUrlEncoded
    Observable<ApiResult<Object>> sendInvoice(@Field("sessionId") String sessionId,
                                              @Field("record_id") String recordId,
                                              @Field("email") String email);
}
