/*
 * Declares the MVP roles for a paged mall list. The presenter's getMallList takes a type and a
 * refresh flag. The model fetches one page with a session id. The view gets the list, a list error
 * or a first-page failure.
 */
package com.ixberia.saler.mall.contract

import com.ixberia.app.mvp.BaseModel
import com.ixberia.app.mvp.BaseView
import com.ixberia.app.view.presenter.BasePresenter
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.mall.bean.HomeMall

import io.reactivex.Observable

interface MallContract {
    interface Model : BaseModel {
        fun requestMallList(sessionId: String, type: String, page: String): Observable<ApiResult<HomeMall>>
    }

    interface View : BaseView {
        fun onGetFirstPageFailed()
        fun onGetMallListSuccess(mall: HomeMall)
        fun onGetMallListError(errorMsg: String)
    }

    interface Presenter : BasePresenter {
        fun getMallList(type: String, refresh: Boolean)
    }
}
