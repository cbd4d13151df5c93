/*
 * Backs the order submit flow with three direct calls into the mall service: preview, submit and
 * close. Each passes the session id along and returns the service's observable with no
 * transformation or caching.
 */
package com.ixberia.saler.mall.model

import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.base.bean.OrderResult
import com.ixberia.saler.base.service.MallService
import com.ixberia.saler.mall.bean.OrderPreview
import com.ixberia.saler.mall.contract.OrderSubmitContract
import com.ixberia.service.http.ApiClient

import io.reactivex.Observable

class OrderSubmitModel : OrderSubmitContract.Model {

    private val mallService = ApiClient.getService(MallService::class.java)

    /**
     * The service takes product id before quantity, which is the reverse of this method's
     * parameter order, so the arguments are swapped here on purpose.
     */
    override fun requestOrderPreview(sessionId: String, num: String, product_id: String): Observable<ApiResult<OrderPreview>> {
        return mallService.previewOrder(sessionId, product_id, num)
    }

    override fun submitOrder(sessionId: String, map: Map<String, String>): Observable<ApiResult<OrderResult>> {
        return mallService.submitOrder(sessionId, map)
    }

    override fun closeOrder(sessionId: String, orderId: String): Observable<ApiResult<Any>> {
        return mallService.closeOrder(sessionId, orderId)
    }
}
