/*
 * Loads a point log page by page and passes each outcome to the view. The presenter holds the next
 * page number. A refresh rewinds it to the first page and each successful non-empty response
 * advances it, so calls without refresh walk forward. Failures go to a first-page handler or a
 * general error handler depending on that counter.
 */
package com.ixberia.saler.mall.presenter

import com.ixberia.app.mvp.BasePresenter
import com.ixberia.saler.MyApplication
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.mall.bean.PointLog
import com.ixberia.saler.mall.contract.PointLogContract
import com.ixberia.saler.mall.model.PointLogModel
import com.ixberia.saler.utils.SPUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PointLogPresenter :
    BasePresenter<PointLogContract.View, PointLogModel>(), PointLogContract.Presenter {
    init {
        registerModel(PointLogModel())
    }

    override fun subscribe() {
    }

    override fun unSubscribe() {
    }

    private val START_PAGE = 1
    /**
     * Next page to request; it changes only on a refresh or after a non-empty successful page.
     */
    private var page = START_PAGE

    override fun getPointLogList(refresh: Boolean) {
        if (refresh) {
            page = START_PAGE
        }
        // The request runs on the io scheduler and its callbacks arrive on the Android main
        // thread.
        mModel.requestPointLogList(
            SPUtil.getString(
                MyApplication.getContext(), "session_id"
            ),
            page.toString()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult<PointLog>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ApiResult<PointLog>) {
                    // When getView() returns null, the response is dropped.
                    getView()?.apply {
                        if (t.status == 1) {
                            // Advance to the next page only when this page returned entries
                            if (t.content?.data?.size ?: 0 > 0) {
                                page++
                            }
                            this.onGetPointLogListSuccess(t.content)
                        } else {
                            // After two non-empty pages, page is 3, so a failure then reaches
                            // onGetPointLogListError rather than onGetFirstPageFailed.
                            if (page == START_PAGE) {
                                this.onGetFirstPageFailed()
                            } else {
                                this.onGetPointLogListError(t.msg)
                            }
                        }
                    }
                }

                // Errors from the observable follow the same first-page rule as a non-1 status,
                // using the exception's localized message.
                override fun onError(e: Throwable) {
                    getView()?.apply {
                        if (page == START_PAGE) {
                            this.onGetFirstPageFailed()
                        } else {
                            this.onGetPointLogListError(e.localizedMessage)
                        }
                    }
                }

            })
    }
}
