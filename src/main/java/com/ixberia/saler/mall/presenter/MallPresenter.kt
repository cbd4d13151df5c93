/*
 * Pages through the mall listing for one type. getMallList sends the stored session id, the type
 * and the current page number as a string to MallModel. The page counter held in this presenter is
 * shared across calls: a refresh resets it to START_PAGE, and a successful non-empty response
 * advances it for the next call. Results are delivered on the main thread, and a failed status on
 * the first page is reported separately from one on later pages.
 */
package com.ixberia.saler.mall.presenter

import com.ixberia.app.mvp.BasePresenter
import com.ixberia.saler.MyApplication
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.mall.bean.HomeMall
import com.ixberia.saler.mall.contract.MallContract
import com.ixberia.saler.mall.model.MallModel
import com.ixberia.saler.utils.SPUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class MallPresenter : BasePresenter<MallContract.View, MallContract.Model>(), MallContract.Presenter {
    override fun subscribe() {
    }

    override fun unSubscribe() {
    }

    private val START_PAGE = 1
    /**
     * Page to request next. Starting at 1, a response with 10 items moves it to 2; a later empty
     * or null list leaves it at 2, so the next call asks for page 2 again.
     */
    private var page = START_PAGE

    init {
        registerModel(MallModel())
    }

    override fun getMallList(type: String, refresh: Boolean) {
        if (refresh) {
            page = START_PAGE
        }

        val sessionId = SPUtil.getString(MyApplication.getContext(), "session_id")
        mModel.requestMallList(sessionId, type, "$page")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult<HomeMall>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ApiResult<HomeMall>) {
                    view?.apply {
                        if (t.status != 1) {
                            if (page == START_PAGE) {
                                onGetFirstPageFailed()
                            } else {
                                onGetMallListError(t.msg)
                            }
                            return
                        }
                        //有数据了下一页
                        val size = t.content?.data?.size
                        if (size != null && size > 0) {
                            page++
                        }
                        onGetMallListSuccess(t.content)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.apply {
                        onGetMallListError(e.localizedMessage)
                    }
                }

                override fun onComplete() {
                }

            })
    }
}
