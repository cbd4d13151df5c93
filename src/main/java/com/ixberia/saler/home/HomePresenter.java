/*
 * Loads home data and sends cart and ticket-order requests, reporting each outcome to
 * HomeContract.View. Every subscription adds its Disposable to one CompositeDisposable, so
 * unSubscribe cancels all in-flight requests at once. Data results count only when status is 1.
 * Errors go to onFail, onAddFail or onGetOrderFailed, depending on the request. subscribe starts
 * the two home loads only when a province is stored.
 */
package com.ixberia.saler.home;

import android.content.Context;
import android.text.TextUtils;

import com.ixberia.app.networkstate.NetWorkUtil;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Article;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.ProductContent;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter {

    private Context mContext;
    private HomeContract.View mView;

    private CompositeDisposable mCompositeDisposable;

    public HomePresenter(Context mContext, HomeContract.View mRootView) {
        this.mContext = mContext;
        this.mView = mRootView;
        this.mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void loadBrandList() {

    }

    @Override
    public void loadHomeList(String province, String city, String county) {
        // Sends the stored session_id with the location. A result whose status is not 1 is dropped
        // and the view gets no callback. Errors pass their message to onFail.
        HomeRepository.getProductList(SPUtil.getString(mContext, "session_id"), province, city, county)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Observer<ApiResult<ProductContent>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(ApiResult<ProductContent> productContentApiResult) {
                                if (productContentApiResult.getStatus() == 1) {
                                    mView.showProductList(productContentApiResult.getContent());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.onFail(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );
    }

    @Override
    public void loadHomeRecommend() {
        // Needs no session or location. As with the product list, only status 1 reaches the view.
        HomeRepository.getHomeRecommend()
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Observer<ApiResult<List<Article>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<List<Article>> listApiResult) {
                        if (listApiResult.getStatus() == 1) {
                            mView.showRecommendArticles(listApiResult.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addToCar(String sessionId, String productId, int count) {
        // Fails fast when offline so the fragment re-enables the tapped view without sending a
        // request.
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onAddFail();
            return;
        }
        HomeRepository.addToCar(sessionId, productId, count)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                        // Any status other than 1 is treated as a failure, the same as a network
                        // error.
                        if (apiResult.getStatus() == 1)
                            mView.onAddSuccess();
                        else
                            mView.onAddFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onAddFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void buyTicket(long ticketId, int count, String province, String city){
        // Reads the session through the application instance rather than mContext.
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");

        // Calls OrderService directly and sets threads explicitly: work runs on the io scheduler
        // and results arrive on the main thread. The position of subscribeOn in the chain does not
        // change where the request runs.
        ApiClient.getService(OrderService.class)
                .buyTicket(sessionId, ticketId, count, province, city)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<OrderResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<OrderResult> orderResultApiResult) {
                        if (mView == null)
                            return;

                        // Status is not checked here. A null result gives an empty message,
                        // missing content passes the server's msg, and any content is treated as
                        // an order.
                        if (orderResultApiResult == null) {
                            mView.onGetOrderFailed("");
                        } else if (orderResultApiResult.getContent() == null) {
                            mView.onGetOrderFailed(orderResultApiResult.getMsg());
                        } else {
                            mView.onGetOrder(orderResultApiResult.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null)
                            return;
                        mView.onGetOrderFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void subscribe() {
        // With an empty province, neither load runs and the view receives no callback.
        if(!TextUtils.isEmpty(SPUtil.getString(mContext, "province"))){
            loadHomeRecommend();
            loadHomeList(SPUtil.getString(mContext, "province"), SPUtil.getString(mContext, "city"), SPUtil.getString(mContext, "county"));
        }
    }

    @Override
    public void unSubscribe() {
        // clear disposes the current requests but leaves the composite usable, so later loads can
        // still be added.
        mCompositeDisposable.clear();
    }
}
