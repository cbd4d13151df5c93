/*
 * Declares the point-mall HTTP endpoints as a Retrofit interface, covering the product list and
 * detail, order preview, submission, closing, completion, detail and list, the question list and
 * answer submission, and the point log. Each call returns an RxJava Observable of an ApiResult
 * envelope, so nothing is sent until a caller subscribes. Most calls carry the session in a
 * "sessionId" header. The product list sends it both as a header and as a query parameter, the
 * question list sends it only as a query, and goods detail sends no session. Retrofit leaves out a
 * null header or query value.
 */
package com.ixberia.saler.base.service

import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.base.bean.OrderResult
import com.ixberia.saler.mall.bean.AnsweredResponse
import com.ixberia.saler.mall.bean.GoodDetail
import com.ixberia.saler.mall.bean.HomeMall
import com.ixberia.saler.mall.bean.MallOrderDetail
import com.ixberia.saler.mall.bean.Order
import com.ixberia.saler.mall.bean.OrderPreview
import com.ixberia.saler.mall.bean.PointLog
import com.ixberia.saler.mall.bean.QuestionList
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Page numbers and ids are sent as strings. Close and complete return an Any payload, so callers
 * get no typed data back. In submitOrder, Retrofit rejects a null value inside the field map, so
 * every entry must be filled even though the map type allows null.
 */
interface MallService {
    //积分商城首页列表
    @GET("/buyer/pointMall/productList")
    fun getPointMallList(@Header("sessionId") sessionIdHeader: String?,
                         @Query("sessionId") sessionId: String?,
                         @Query("page") page: String): Observable<ApiResult<HomeMall>>

    //积分商城商品详情
    @GET("/buyer/pointMall/getProductInfoById")
    fun getGoodsDetail(@Query("id") id: String): Observable<ApiResult<GoodDetail>>

    //积分商城预览订单
    @GET("/buyer/pointMall/previewOrder")
    fun previewOrder(@Header("sessionId") sessionId: String?,
                     @Query("product_id") product_id: String,
                     @Query("num") num: String): Observable<ApiResult<OrderPreview>>

    //积分商城生单
    @POST("/buyer/pointMall/submitOrder")
    @FormUrlEncoded
    fun submitOrder(@Header("sessionId") sessionId: String?,
                    @FieldMap map: Map<String, String?>): Observable<ApiResult<OrderResult>>

    //提交答案
    @POST("/buyer/qa/answer")
    @FormUrlEncoded
    fun answerQuestion(@Header("sessionId") sessionId: String?,
                       @Field("answer") answer: String?): Observable<ApiResult<AnsweredResponse>>

    //题目列表
    @GET("/buyer/qa/getQuestionList")
    fun getQuestionList(@Query("sessionId") sessionId: String?): Observable<ApiResult<List<QuestionList>>>

    //取消订单
    @GET("/buyer/pointMall/closeOrder")
    fun closeOrder(@Header("sessionId") sessionId: String?,
                   @Query("order_id") orderId: String?): Observable<ApiResult<Any>>

    //完成订单
    @GET("/buyer/pointMall/completeOrder")
    fun completeOrder(@Header("sessionId") sessionId: String?,
                      @Query("order_id") orderId: String?): Observable<ApiResult<Any>>

    //订单详情
    @GET("/buyer/pointMall/getOrderInfoById")
    fun orderDetail(@Header("sessionId") sessionId: String?,
                    @Query("order_id") orderId: String?): Observable<ApiResult<MallOrderDetail>>

    //订单列表
    @GET("/buyer/pointMall/getOrderList")
    fun getOrderList(@Header("sessionId") sessionIdHeader: String?,
                     @Query("page") page: String?): Observable<ApiResult<Order>>

    //积分明细
    @GET("/buyer/member/getPointLog")
    fun getPointLog(@Header("sessionId") sessionId: String?,
                     @Query("page") page: String?): Observable<ApiResult<PointLog>>
}
