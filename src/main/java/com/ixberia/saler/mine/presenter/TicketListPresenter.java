/*
 * Loads the user's ticket list and a single ticket's details for the list view, through a
 * TicketListModel registered in the constructor. Both methods subscribe on the io scheduler,
 * deliver on the main thread, and drop the result if getView returns null. Unlike
 * TicketDetailsPresenter, getMyTicketDetail takes no session id. Its results go to the same view
 * as the list, through onGetTicketDetails or onGetTicketDetailsFailed.
 */
package com.ixberia.saler.mine.presenter;

import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Ticket;
import com.ixberia.saler.base.bean.TicketDetails;
import com.ixberia.saler.mine.contract.TicketListContract;
import com.ixberia.saler.mine.model.TicketListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TicketListPresenter extends BasePresenter<TicketListContract.View, TicketListContract
        .Model> implements TicketListContract.Presenter {

    public TicketListPresenter() {
        // Both request methods call mModel, so the model has to be registered here before either
        // runs.
        registerModel(new TicketListModel());
    }

    @Override
    public void subscribe() {}

    @Override
    public void unSubscribe() {}

    @Override
    public void getMyTickets() {
        // subscribeOn(io) affects the whole chain regardless of its position, so the network call
        // runs on io and onNext/onError run on the main thread.
        mModel.getMyTickets().
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<List<Ticket>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<List<Ticket>> result) {
                        TicketListContract.View view = getView();
                        if (view == null){
                            return;
                        }
                        // A null result and any status other than 1 both collapse into the
                        // argument-less onGetTicketFailed, so no server message reaches the list
                        // view.
                        if (result == null || result.getStatus() != 1){
                            view.onGetTicketFailed();
                            return;
                        }

                        // Content is passed as is; with status 1 it may still be null or an empty
                        // list, which the view has to cope with.
                        view.onGetTickets(result.getContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the view check, so the error is logged
                        // even when the view is already gone.
                        e.printStackTrace();
                        TicketListContract.View view = getView();
                        if (view != null){
                            view.onGetTicketFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMyTicketDetail(String ticketId) {
        // Same thread arrangement as getMyTickets: the request runs on io and the callbacks on the
        // main thread.
        mModel.getMyTicketDetail(ticketId).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<TicketDetails>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResult<TicketDetails> result) {
                        TicketListContract.View view = getView();
                        if (view == null){
                            return;
                        }
                        // A null result yields an empty message; a non-null result with status
                        // other than 1 forwards the server's message.
                        if (result == null){
                            view.onGetTicketDetailsFailed("");
                        }else {
                            if (result.getStatus() == 1){
                                view.onGetTicketDetails(result.getContent());
                            }else {
                                view.onGetTicketDetailsFailed(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        TicketListContract.View view = getView();
                        if (view == null){
                            return;
                        }
                        // Transport errors reach the view as an empty message, the same as a null
                        // result.
                        view.onGetTicketDetailsFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }
}
