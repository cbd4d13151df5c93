package com.ixberia.saler.mall.contract

import com.ixberia.app.mvp.BaseModel
import com.ixberia.app.mvp.BaseView
import com.ixberia.app.view.presenter.BasePresenter
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.mall.bean.MallOrderDetail

import io.reactivex.Observable

/**
 * Declares the MVP roles for a mall order detail screen with two actions. The presenter loads an
 * order and can mark it complete. The model turns each action into a session-scoped RxJava
 * request, and the view has a success and error callback for each.
 */
interface MallOrderDetailContract {
    interface Model : BaseModel {
        fun requestOrderDetail(sessionId: String, orderId: String): Observable<ApiResult<MallOrderDetail>>
        /**
         * The completion result is typed Any, so callers should not depend on the shape of its
         * payload.
         */
        fun requestCompleteOrder(sessionId: String, orderId: String): Observable<ApiResult<Any>>
    }

    interface View : BaseView {
        fun onGetOrderDetailSuccess(order: MallOrderDetail)
        fun onGetOrderDetailError(errorMsg: String)
        fun onCompleteOrderSuccess(order: Any)
        fun onCompleteOrderError(errorMsg: String)
    }

    interface Presenter : BasePresenter {
        fun getOrderDetail(orderId: String)
        fun completeOrder(orderId: String)
    }
}
