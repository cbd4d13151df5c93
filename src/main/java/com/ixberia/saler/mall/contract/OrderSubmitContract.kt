/*
 * Declares the MVP roles for placing an order: preview it for a product, submit it, or close it.
 * Each presenter call maps to a model request that also takes a session id. The view has one
 * success and one error callback per step.
 */
package com.ixberia.saler.mall.contract

import com.ixberia.app.mvp.BaseModel
import com.ixberia.app.mvp.BaseView
import com.ixberia.app.view.presenter.BasePresenter
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.base.bean.OrderResult
import com.ixberia.saler.mall.bean.OrderPreview

import io.reactivex.Observable

interface OrderSubmitContract {
    interface Model : BaseModel {
        /**
         * Quantity and product id both travel as strings, not numbers.
         */
        fun requestOrderPreview(sessionId: String, num: String, product_id: String): Observable<ApiResult<OrderPreview>>
        fun submitOrder(sessionId: String, map: Map<String, String>): Observable<ApiResult<OrderResult>>
        fun closeOrder(sessionId: String, orderId: String): Observable<ApiResult<Any>>
    }

    interface View : BaseView {
        fun onGetOrderPreviewSuccess(order: OrderPreview)
        fun onGetOrderPreviewError(errorMsg: String)
        fun onSubmitOrderSuccess(submit: OrderResult)
        fun onSubmitOrderError(errorMsg: String)
        fun onCloseOrderSuccess(success: Boolean)
        fun onCloseOrderError(errorMsg: String)
    }

    interface Presenter : BasePresenter {
        fun getOrderPreview(product_id: String)
        /**
         * The map of order fields is the same type the model's submitOrder takes together with the
         * session id.
         */
        fun submitOrder(map: Map<String, String>)
        fun closeOrder(orderId: String)
    }
}
