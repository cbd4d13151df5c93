/*
 * Runs two independent requests against BuyTicketModel: a ticket lookup for a province, city and
 * county, and an order for a count of one ticket. Each request runs on the io scheduler with
 * callbacks on the Android main thread, and is added to the inherited mDisposable. Each onNext and
 * onError stops when getView() is null. Failures reach the view with either the server's message
 * or an empty string when no message is available. The two requests share no state.
 */
package com.ixberia.saler.mine.presenter;

import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.WaterTicket;
import com.ixberia.saler.mine.contract.BuyTicketContract;
import com.ixberia.saler.mine.model.BuyTicketModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Looks up water tickets for a region, and places a ticket order.
 */
public class BuyTicketPresenter extends BasePresenter<BuyTicketContract.View, BuyTicketContract.Model> implements BuyTicketContract.Presenter {

    public BuyTicketPresenter() {
        registerModel(new BuyTicketModel());
    }

    @Override
    public void subscribe() { }

    @Override
    public void unSubscribe() { }

    @Override
    public void getTickets(String province, String city, String county) {
        mModel.getTickets(province, city, county)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<List<WaterTicket>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<List<WaterTicket>> listApiResult) {
                        BuyTicketContract.View view = getView();
                        if (view == null) {
                            return;
                        }

                        // An empty message marks failures that carry no server message: a null
                        // result here, and a transport error in onError.
                        if (listApiResult == null) {
                            view.onGetTicketFailed("");
                            return;
                        }

                        // Status 1 passes the ticket list through as it is, which may be null or
                        // empty.
                        if (listApiResult.getStatus() == 1) {
                            view.onGetTickets(listApiResult.getContent());
                        } else {
                            view.onGetTicketFailed(listApiResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BuyTicketContract.View view = getView();
                        if (view == null) {
                            return;
                        }

                        view.onGetTicketFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * ticketId, count and the region go to the model unchanged; nothing is validated here.
     */
    @Override
    public void buyTicket(long ticketId, int count, String province, String city) {
        mModel.buyTicket(ticketId, count, province, city)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<OrderResult>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<OrderResult> orderResultApiResult) {
                        BuyTicketContract.View view = getView();
                        if (view == null) {
                            return;
                        }

                        if (orderResultApiResult == null) {
                            view.onGetOrderFailed("");
                            return;
                        }

                        // Unlike getTickets, success here depends only on a non-null content; the
                        // status is not read. A missing content shows the server's message.
                        if (orderResultApiResult.getContent() == null) {
                            view.onGetOrderFailed(orderResultApiResult.getMsg());
                            return;
                        }

                        view.onGetOrder(orderResultApiResult.getContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        BuyTicketContract.View view = getView();
                        if (view == null) {
                            return;
                        }
                        // Transport errors reach the same failure callback with an empty message.
                        view.onGetOrderFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
