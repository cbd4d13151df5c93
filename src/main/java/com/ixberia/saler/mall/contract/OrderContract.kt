/*
 * Declares the MVP roles for a paged order list. The presenter takes only a refresh flag. The
 * model requests a page with a session id. The view is told of success, a list error, or a
 * first-page failure.
 */
package com.ixberia.saler.mall.contract

import com.ixberia.app.mvp.BaseModel
import com.ixberia.app.mvp.BaseView
import com.ixberia.app.view.presenter.BasePresenter
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.mall.bean.Order

import io.reactivex.Observable

interface OrderContract {
    interface Model : BaseModel {
        fun requestOrderList(sessionId: String, page: String): Observable<ApiResult<Order>>
    }

    interface View : BaseView {
        fun onGetFirstPageFailed()
        fun onGetOrderListSuccess(order: Order)
        fun onGetOrderListError(errorMsg: String)
    }

    interface Presenter : BasePresenter {
        fun getOrderList(refresh: Boolean)
    }
}
