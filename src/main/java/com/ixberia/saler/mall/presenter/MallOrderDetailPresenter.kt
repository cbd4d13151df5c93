/*
 * Drives an order detail screen: loading an order, marking it complete and closing it. Each call
 * reads the stored "session_id" string through SPUtil, sends it with the order id, runs the
 * request on the IO scheduler and handles the ApiResult on the main thread. A status of 1 counts
 * as success; any other status sends msg to the view's error callback, and stream errors send
 * their localized message there. closeOrder goes through ApiClient's MallService directly instead
 * of the model, and on success it chains into getOrderDetail so the view is refreshed through the
 * same success path.
 */
package com.ixberia.saler.mall.presenter

import com.ixberia.app.mvp.BasePresenter
import com.ixberia.saler.MyApplication
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.base.service.MallService
import com.ixberia.saler.mall.bean.MallOrderDetail
import com.ixberia.saler.mall.contract.MallOrderDetailContract
import com.ixberia.saler.mall.model.MallOrderDetailModel
import com.ixberia.saler.utils.SPUtil
import com.ixberia.service.http.ApiClient

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class MallOrderDetailPresenter : BasePresenter<MallOrderDetailContract.View, MallOrderDetailContract.Model>(),
    MallOrderDetailContract.Presenter {

    override fun subscribe() {
    }

    override fun unSubscribe() {
    }

    init {
        // Registers the model at construction; completeOrder and getOrderDetail send their
        // requests through mModel, while closeOrder does not.
        registerModel(MallOrderDetailModel())
    }

    override fun completeOrder(orderId: String) {
        val sessionId = SPUtil.getString(MyApplication.getContext(), "session_id")
        // subscribeOn places the request on the IO scheduler wherever it sits in the chain, and
        // observeOn moves the callbacks below to the main thread so the view can be touched there.
        mModel.requestCompleteOrder(sessionId, orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ApiResult<Any>) {
                    view?.apply {
                        // Because apply is inline, this return exits onNext itself, so the success
                        // callback runs only for status 1.
                        if (t.status != 1) {
                            onCompleteOrderError(t.msg)
                            return
                        }
                        onCompleteOrderSuccess(t.content)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.apply {
                        onCompleteOrderError(e.localizedMessage)
                    }
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Not part of the contract, since it has no override, so callers need this concrete type. A
     * failed close is reported through onGetOrderDetailError rather than through a callback of its
     * own.
     */
    fun closeOrder(orderId: String) {
        val sessionId = SPUtil.getString(MyApplication.getContext(), "session_id")
        val service = ApiClient.getService(MallService::class.java)
        service.closeOrder(sessionId, orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ApiResult<Any>) {
                    // A closed order is loaded again, so the view shows its new state.
                    if (t.status == 1) {
                        getOrderDetail(orderId)
                        return
                    }
                    view?.apply {
                        onGetOrderDetailError(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.apply {
                        onGetOrderDetailError(e.localizedMessage)
                    }
                }

                override fun onComplete() {
                }

            })
    }

    override fun getOrderDetail(orderId: String) {
        val sessionId = SPUtil.getString(MyApplication.getContext(), "session_id")
        mModel.requestOrderDetail(sessionId, orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult<MallOrderDetail>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ApiResult<MallOrderDetail>) {
                    view?.apply {
                        if (t.status != 1) {
                            onGetOrderDetailError(t.msg)
                            return
                        }
                        onGetOrderDetailSuccess(t.content)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.apply {
                        onGetOrderDetailError(e.localizedMessage)
                    }
                }

                override fun onComplete() {
                }

            })
    }
}
