/*
 * Backs an order submission screen with three independent requests: previewing an order for a
 * product, submitting it and closing it. Each one reads the stored "session_id" through SPUtil,
 * sends it through OrderSubmitModel on the IO scheduler and handles the ApiResult on the main
 * thread. Only status 1 counts as success; other statuses pass msg to the matching error callback,
 * and stream errors pass their localized message. The presenter keeps no fields between calls, so
 * the requests need no particular order.
 */
package com.ixberia.saler.mall.presenter

import com.ixberia.app.mvp.BasePresenter
import com.ixberia.saler.MyApplication
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.base.bean.OrderResult
import com.ixberia.saler.mall.bean.OrderPreview
import com.ixberia.saler.mall.contract.OrderSubmitContract
import com.ixberia.saler.mall.model.OrderSubmitModel
import com.ixberia.saler.utils.SPUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OrderSubmitPresenter : BasePresenter<OrderSubmitContract.View, OrderSubmitContract.Model>(),
    OrderSubmitContract.Presenter {

    override fun subscribe() {
    }

    override fun unSubscribe() {
    }

    init {
        // Registers the model during construction, before any of the request methods below can
        // reach mModel.
        registerModel(OrderSubmitModel())
    }

    override fun closeOrder(orderId: String) {
        val sessionId = SPUtil.getString(MyApplication.getContext(), "session_id")
        mModel.closeOrder(sessionId, orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ApiResult<Any>) {
                    view?.apply {
                        if (t.status != 1) {
                            onCloseOrderError(t.msg)
                            return
                        }
                        // The response content is not passed on; the view only receives true.
                        onCloseOrderSuccess(true)
                    }
                }

                // Errors raised by the stream, such as a failed request, arrive here instead of
                // onNext, and the view gets their localized message.
                override fun onError(e: Throwable) {
                    view?.apply {
                        onCloseOrderError(e.localizedMessage)
                    }
                }

                override fun onComplete() {
                }

            })
    }

    override fun getOrderPreview(product_id: String) {
        val sessionId = SPUtil.getString(MyApplication.getContext(), "session_id")
        // The fixed string "1" is sent alongside the product id on every preview request.
        mModel.requestOrderPreview(sessionId, "1", product_id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult<OrderPreview>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ApiResult<OrderPreview>) {
                    view?.apply {
                        if (t.status != 1) {
                            onGetOrderPreviewError(t.msg)
                            return
                        }
                        onGetOrderPreviewSuccess(t.content)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.apply {
                        onGetOrderPreviewError(e.localizedMessage)
                    }
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * The map goes to the model unchanged together with the session id; which keys it must hold is
     * not checked here.
     */
    override fun submitOrder(map: Map<String, String>) {
        val sessionId = SPUtil.getString(MyApplication.getContext(), "session_id")
        mModel.submitOrder(sessionId, map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult<OrderResult>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ApiResult<OrderResult>) {
                    view?.apply {
                        // On status 1 the view gets content, which may still be null if the
                        // response carried none.
                        if (t.status != 1) {
                            onSubmitOrderError(t.msg)
                            return
                        }
                        onSubmitOrderSuccess(t.content)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.apply {
                        onSubmitOrderError(e.localizedMessage)
                    }
                }

                override fun onComplete() {
                }

            })
    }
}
