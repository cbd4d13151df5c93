/*
 * Declares the MVP roles for a paged points log. The presenter takes a refresh flag. The model
 * fetches a page with a session id. The view gets a log page, a list error or a first-page
 * failure.
 */
package com.ixberia.saler.mall.contract

import com.ixberia.app.mvp.BaseModel
import com.ixberia.app.mvp.BaseView
import com.ixberia.app.view.presenter.BasePresenter
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.mall.bean.PointLog

import io.reactivex.Observable

interface PointLogContract {
    interface Model : BaseModel {
        fun requestPointLogList(sessionId: String, page: String): Observable<ApiResult<PointLog>>
    }

    interface View : BaseView {
        fun onGetFirstPageFailed()
        fun onGetPointLogListSuccess(log: PointLog)
        fun onGetPointLogListError(errorMsg: String)
    }

    interface Presenter : BasePresenter {
        fun getPointLogList(refresh: Boolean)
    }
}
