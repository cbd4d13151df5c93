package com.ixberia.saler.base.service;

import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BillWaterInfo;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.base.bean.Coupon;
import com.ixberia.saler.base.bean.Order;
import com.ixberia.saler.base.bean.OrderComment;
import com.ixberia.saler.base.bean.OrderDetail;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.base.bean.Ticket;
import com.ixberia.saler.base.bean.TicketDetails;
import com.ixberia.saler.base.bean.WaterTicket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for orders, addresses, coupons and water tickets. The session id travels as
 * the "sessionId" parameter; a null @Field/@Query value is left out.
 */
public interface OrderService {
    //收货地址列表：content {"addressList": [...]}
    @GET("/buyer/address/list")
    Observable<ApiResult<Map<String, List<Consignee>>>> getConsigneeAddresses(@Query("sessionId") String sessionId);

    //删除收货地址
    @POST("/buyer/address/delete")
    @FormUrlEncoded
    Observable<ApiResult<Object>> deleteConsigneeAddress(@Field("sessionId") String sessionId,
                                                         @Field("id") String id);

    //新增（id为null）或修改收货地址：content {"address": {...}}
    @POST("/buyer/address/saveOrUpdate")
    @FormUrlEncoded
    Observable<ApiResult<Map<String, Consignee>>> saveOrUpdateConsigneeAddress(@Field("sessionId") String sessionId,
                                                                              @Field("id") String id,
                                                                              @Field("address") String address,
                                                                              @Field("detail") String detail,
                                                                              @Field("name") String name,
                                                                              @Field("floor") String floor,
                                                                              @Field("consignee") String consignee,
                                                                              @Field("phone") String phone,
                                                                              @Field("longitude") double longitude,
                                                                              @Field("latitude") double latitude,
                                                                              @Field("tags") String tags);

    //地区列表：content {id: name}，parent_id为空时返回省份
    @GET("/buyer/region/list")
    Observable<ApiResult<HashMap<String, String>>> getRegionList(@Query("sessionId") String sessionId,
                                                                 @Query("parent_id") String parentId);

    //订单列表
    @GET("/buyer/order/list")
    Observable<ApiResult<PageResult<Order>>> getOrderList(@Query("sessionId") String sessionId,
                                                          @Query("page") int page);

    //订单详情
    @GET("/buyer/order/getOrderInfoById")
    Observable<ApiResult<OrderDetail>> getOrderInfoById(@Query("sessionId") String sessionId,
                                                        @Query("order_id") long orderId);

    //确认收货
    @POST("/buyer/order/confirmReceipt")
    @FormUrlEncoded
    Observable<ApiResult<Object>> confirmReceipt(@Field("sessionId") String sessionId,
                                                 @Field("order_id") long orderId);

    //取消订单
    @POST("/buyer/order/cancel")
    @FormUrlEncoded
    Observable<ApiResult<Object>> cancelOrder(@Field("sessionId") String sessionId,
                                              @Field("order_id") long orderId,
                                              @Field("cancel_clause") String cancelClause);

    //待支付订单的支付参数
    @GET("/buyer/order/getPayConfig")
    Observable<ApiResult<OrderResult.PayConfig>> getOrderPayConfig(@Query("sessionId") String sessionId,
                                                                   @Query("order_id") long orderId);

    //评价订单，分数为0-10
    @POST("/buyer/order/comment")
    @FormUrlEncoded
    Observable<ApiResult<OrderComment>> comment(@Field("sessionId") String sessionId,
                                                @Field("order_id") String orderId,
                                                @Field("score") String score,
                                                @Field("speed_score") String speedScore,
                                                @Field("attitude_score") String attitudeScore,
                                                @Field("content") String content);

    //我的优惠券：type为not_use、used或invalid
    @GET("/buyer/quan/myList")
    Observable<ApiResult<PageResult<Coupon>>> getMyCoupons(@Query("sessionId") String sessionId,
                                                           @Query("page") int page,
                                                           @Query("type") String type);

    //我的水票
    @GET("/buyer/ticket/myTickets")
    Observable<ApiResult<List<Ticket>>> getMyTickets(@Query("sessionId") String sessionId);

    //我的水票详情
    @GET("/buyer/ticket/myTicketDetail")
    Observable<ApiResult<TicketDetails>> getMyTicketDetail(@Query("sessionId") String sessionId,
                                                           @Query("ticket_id") String ticketId);

    //可购买的水票
    @GET("/buyer/ticket/list")
    Observable<ApiResult<List<WaterTicket>>> getTickets(@Query("province") String province,
                                                        @Query("city") String city,
                                                        @Query("county") String county);

    //购买水票，生成待支付订单
    @POST("/buyer/ticket/buy")
    @FormUrlEncoded
    Observable<ApiResult<OrderResult>> buyTicket(@Field("sessionId") String sessionId,
                                                 @Field("ticket_id") long ticketId,
                                                 @Field("num") int num,
                                                 @Field("province") String province,
                                                 @Field("city") String city);

    //可开票的订单
    @GET("/buyer/invoice/orderList")
    Observable<ApiResult<PageResult<BillWaterInfo>>> getWaterOrderList(@Query("sessionId") String sessionId,
                                                                       @Query("page") int page);

    //可开票的水票
    @GET("/buyer/invoice/ticketList")
    Observable<ApiResult<PageResult<BillWaterInfo>>> getWaterTicketList(@Query("sessionId") String sessionId,
                                                                        @Query("page") int page);
}
