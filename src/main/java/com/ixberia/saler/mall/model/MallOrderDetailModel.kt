/*
 * Open model for the order detail screen. Its two methods pass the session id and order id
 * straight to the mall service, one to load an order and one to complete it. Each returns that
 * observable without adding any steps.
 */
package com.ixberia.saler.mall.model

import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.base.service.MallService
import com.ixberia.saler.mall.bean.MallOrderDetail
import com.ixberia.saler.mall.contract.MallOrderDetailContract
import com.ixberia.service.http.ApiClient

import io.reactivex.Observable

/**
 * Being open lets a subclass override either request.
 */
open class MallOrderDetailModel : MallOrderDetailContract.Model {

    private val mallService = ApiClient.getService(MallService::class.java)

    override fun requestOrderDetail(sessionId: String, orderId: String): Observable<ApiResult<MallOrderDetail>> {
        return mallService.orderDetail(sessionId, orderId)
    }

    override fun requestCompleteOrder(sessionId: String, orderId: String): Observable<ApiResult<Any>> {
        return mallService.completeOrder(sessionId, orderId)
    }
}
