/*
 * Loads one ticket's details for the view, using the session id given at construction and a
 * TicketDetailsModel registered as the model. getMyTicketDetail subscribes on the io scheduler,
 * observes on the Android main thread, adds its Disposable to mDisposable, and answers with either
 * onGetTicketDetails or onGetTicketDetailsFailed. subscribe and unSubscribe are empty, so the
 * request starts only when getMyTicketDetail is called.
 */
package com.ixberia.saler.mine.presenter;

import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.TicketDetails;
import com.ixberia.saler.mine.contract.TicketDetailsContract;
import com.ixberia.saler.mine.model.TicketDetailsModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TicketDetailsPresenter extends BasePresenter<TicketDetailsContract.View, TicketDetailsContract
        .Model> implements TicketDetailsContract.Presenter {

    /**
     * Fixed for the presenter's lifetime and sent with every detail request.
     */
    private String sessionId;

    public TicketDetailsPresenter(String sessionId) {
        this.sessionId = sessionId;
        // getMyTicketDetail calls mModel, so the model is registered here in the constructor.
        registerModel(new TicketDetailsModel());
    }

    @Override
    public void subscribe() {}

    @Override
    public void unSubscribe() {}

    @Override
    public void getMyTicketDetail(String ticketId) {
        // subscribeOn(io) applies to the whole chain even though it is written after observeOn, so
        // the request runs on an io thread while the callbacks run on the main thread.
        mModel.getMyTicketDetail(sessionId, ticketId).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<TicketDetails>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<TicketDetails> result) {
                        TicketDetailsContract.View view = getView();
                        // The view may be gone by the time the response arrives; a null from
                        // getView drops the result.
                        if (view == null){
                            return;
                        }
                        // A null result gets an empty message, while a non-null result with a
                        // status other than 1 carries the server's message.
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
                        TicketDetailsContract.View view = getView();
                        if (view == null){
                            return;
                        }
                        view.onGetTicketDetailsFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }
}
