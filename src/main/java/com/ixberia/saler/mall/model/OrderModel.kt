/*
 * Open model that serves order list pages. It forwards the session id and page number to the mall
 * service's getOrderList and returns that observable unchanged.
 */
package com.ixberia.saler.mall.model

import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.base.service.MallService
import com.ixberia.saler.mall.bean.Order
import com.ixberia.saler.mall.contract.OrderContract
import com.ixberia.service.http.ApiClient

import io.reactivex.Observable

open class OrderModel : OrderContract.Model {

    private val mallService = ApiClient.getService(MallService::class.java)

    override fun requestOrderList(sessionId: String, page: String): Observable<ApiResult<Order>> {
        return mallService.getOrderList(sessionId, page)
    }
}
