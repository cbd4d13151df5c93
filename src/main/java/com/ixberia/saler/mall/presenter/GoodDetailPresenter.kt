/*
 * Loads one product's details for the detail screen. getMallDetail asks the registered
 * GoodDetailModel for the item by id, runs the request on the IO scheduler and handles the result
 * on the Android main thread. Content goes to the view's success callback, and a stream error's
 * localized message goes to its error callback. Nothing is delivered while view is null.
 */
package com.ixberia.saler.mall.presenter

import com.ixberia.app.mvp.BasePresenter
import com.ixberia.saler.base.bean.ApiResult
import com.ixberia.saler.mall.bean.GoodDetail
import com.ixberia.saler.mall.contract.GoodDetailContract
import com.ixberia.saler.mall.model.GoodDetailModel

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class GoodDetailPresenter : BasePresenter<GoodDetailContract.View, GoodDetailContract.Model>(),
    GoodDetailContract.Presenter {

    override fun subscribe() {
    }

    override fun unSubscribe() {
    }

    init {
        registerModel(GoodDetailModel())
    }

    override fun getMallDetail(id: String) {
        mModel.requestMallDetail(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult<GoodDetail>> {
                override fun onSubscribe(d: Disposable) {

                }

                // Status is not read here, so content reaches the view whatever status the result
                // carries.
                override fun onNext(t: ApiResult<GoodDetail>) {
                    view?.apply {
                        onGetMallDetailSuccess(t.content)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.apply {
                        onGetMallDetailError(e.localizedMessage)
                    }
                }

                override fun onComplete() {
                }

            })
    }
}
