/*
 * Declares the MVP roles for a goods detail screen: the presenter asks for one item by id, the
 * model returns an RxJava observable of the wrapped detail, and the view gets the detail or an
 * error.
 */
package com.ixberia.saler.mall.contract

import com.ixberia.app.mvp.BaseModel
import com.ixberia.app.mvp.BaseView
import com.ixberia.app.view.presenter.BasePresenter
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.mall.bean.GoodDetail

import io.reactivex.Observable

interface GoodDetailContract {
    interface Model : BaseModel {
        fun requestMallDetail(id: String): Observable<ApiResult<GoodDetail>>
    }

    interface View : BaseView {
        fun onGetMallDetailSuccess(detail: GoodDetail)
        fun onGetMallDetailError(errorMsg: String)
    }

    interface Presenter : BasePresenter {
        fun getMallDetail(id: String)
    }
}
