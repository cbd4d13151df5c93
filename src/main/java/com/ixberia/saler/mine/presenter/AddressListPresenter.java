/*
 * Fetches a list of consignee addresses and deletes one address, running each model call on the io
 * scheduler and delivering the result to the view on the Android main thread. The constructor
 * registers AddressListModel, so mModel is set before either request method runs. Each
 * subscription is added to the inherited mDisposable. Each onNext and onError re-reads getView()
 * and stops when it is null. subscribe and unSubscribe are empty, so no work starts or stops with
 * them.
 */
package com.ixberia.saler.mine.presenter;

import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.mine.contract.AddressListContract;
import com.ixberia.saler.mine.model.AddressListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AddressListPresenter extends BasePresenter<AddressListContract.View, AddressListContract.Model> implements AddressListContract.Presenter {

    public AddressListPresenter() {
        registerModel(new AddressListModel());
    }

    @Override
    public void subscribe() { }

    @Override
    public void unSubscribe() { }

    @Override
    public void getConsigneeAddresses() {
        // subscribeOn applies to the upstream wherever it sits in the chain, so the request still
        // runs on io even though observeOn comes first. observeOn moves only the callbacks after
        // it to the main thread.
        mModel.getConsigneeAddresses()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<Map<String, List<Consignee>>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<Map<String, List<Consignee>>> apiResult) {
                        AddressListContract.View view = getView();
                        if (view == null) {
                            return;
                        }

                        // Success needs status 1 and a non-null content map. The list is read
                        // under the key "addressList", and Map.get yields null when that key is
                        // missing, so the view can receive null on a successful response.
                        if (apiResult != null && apiResult.getStatus() == 1 && apiResult.getContent() != null) {
                            view.onGetConsigneeAddresses(apiResult.getContent().get("addressList"));
                        } else {
                            view.onGetConsigneeAddressesFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AddressListContract.View view = getView();
                        if (view != null) {
                            view.onGetConsigneeAddressesFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteConsigneeAddress(final Consignee address) {
        // address must be non-null, since its id is read before the request is built. The same
        // object is handed back on success.
        mModel.deleteConsigneeAddress(address.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<Object> apiResult) {
                        AddressListContract.View view = getView();
                        // A null result stops here with neither the success nor the failure
                        // callback, so the view gets no answer for it.
                        if (view == null || apiResult == null) {
                            return;
                        }

                        if (apiResult.getStatus() != 1) {
                            // Any status other than 1 forwards the server's status and message
                            // unchanged.
                            view.onDeleteFailed(apiResult.getStatus(), apiResult.getMsg());
                            return;
                        }

                        // The Consignee passed in, captured as final, is returned so the view can
                        // tell which entry was removed.
                        view.onDeleteSuccess(address);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AddressListContract.View view = getView();
                        if (view == null) {
                            return;
                        }
                        // -1 with an empty message marks a request that failed before any server
                        // status was read. This keeps it apart from the real statuses forwarded in
                        // onNext.
                        view.onDeleteFailed(-1, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
