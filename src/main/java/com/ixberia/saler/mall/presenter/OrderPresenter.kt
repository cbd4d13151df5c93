/*
 * Pages through the order list. getOrderList sends the stored session id and the current page as a
 * string through OrderModel off the main thread, and handles the answer on the main thread. The
 * page counter lives in this presenter across calls: refresh resets it to START_PAGE, and only a
 * successful response with at least one item advances it. While page is still START_PAGE, both a
 * failed status and a stream error are reported as onGetFirstPageFailed; after that they go to
 * onGetOrderListError with a message.
 */
package com.ixberia.saler.mall.presenter

import com.ixberia.app.mvp.BasePresenter
import com.ixberia.saler.MyApplication
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.mall.bean.Order
import com.ixberia.saler.mall.contract.OrderContract
import com.ixberia.saler.mall.model.OrderModel
import com.ixberia.saler.utils.SPUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class OrderPresenter : BasePresenter<OrderContract.View, OrderContract.Model>(), OrderContract.Presenter {

    override fun subscribe() {
    }

    override fun unSubscribe() {
    }

    init {
        registerModel(OrderModel())
    }

    private val START_PAGE = 1
    private var page = START_PAGE

    override fun getOrderList(refresh: Boolean) {
        if (refresh) {
            page = START_PAGE
        }

        val sessionId = SPUtil.getString(MyApplication.getContext(), "session_id")

        mModel.requestOrderList(sessionId, "$page")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult<Order>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ApiResult<Order>) {
                    view?.apply {
                        // The counter only moves on success, so a failure while asking for page 2
                        // leaves page at 2, and the next call asks for it again.
                        if (t.status != 1) {
                            if (page == START_PAGE) {
                                onGetFirstPageFailed()
                            } else {
                                onGetOrderListError(t.msg)
                            }
                            return
                        }
                        //有数据了下一页
                        val size = t.content?.data?.size
                        if (size != null && size > 0) {
                            page++
                        }
                        onGetOrderListSuccess(t.content)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.apply {
                        if (page == START_PAGE) {
                            onGetFirstPageFailed()
                        } else {
                            onGetOrderListError(e.localizedMessage)
                        }
                    }
                }

                override fun onComplete() {
                }

            })
    }
}
