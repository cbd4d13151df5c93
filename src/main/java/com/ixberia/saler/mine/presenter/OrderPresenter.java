/*
 * Drives the order detail screen: it loads an order, confirms receipt, cancels with a reason, and
 * fetches the pay configuration. Each of the four actions first checks that a network is available
 * and otherwise calls onNetworkError without sending anything. It then calls the order service
 * through the shared async transformer and tracks the subscription in its own CompositeDisposable.
 * A status of 1 leads to the action's own success callback, while other statuses and stream errors
 * all go to the single onFail callback with the server or exception message.
 */
package com.ixberia.saler.mine.presenter;

import android.content.Context;

import com.ixberia.app.networkstate.NetWorkUtil;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.OrderDetail;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.mine.contract.OrderContract;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class OrderPresenter implements OrderContract.Presenter {

    /**
     * Used only for the network availability checks.
     */
    private Context mContext;
    private OrderContract.View mView;

    /**
     * Holds every request started here so unSubscribe can dispose them all at once.
     */
    private CompositeDisposable mCompositeDisposable;

    public OrderPresenter(Context context, OrderContract.View view) {
        mContext = context;
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void loadOrderInfo(String sessionId, long orderId) {
        // When this check fails, the view is told and no request is sent.
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }

        ApiClient.getService(OrderService.class).getOrderInfoById(sessionId, orderId)
                .compose(RxSchedulers.<ApiResult<OrderDetail>>applyObservableAsync())
                .subscribe(new Observer<ApiResult<OrderDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<OrderDetail> result) {
                        // Detail is shown only when the status is 1 and the content is non-null;
                        // status 1 with null content becomes onFail with the server message.
                        if (result.getStatus() == 1 && result.getContent() != null) {
                            mView.showOrderInfo(result.getContent());
                        } else {
                            mView.onFail(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message may be null.
                        mView.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void confirmOrder(String sessionId, long orderId) {
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }

        ApiClient.getService(OrderService.class).confirmReceipt(sessionId, orderId)
                .compose(RxSchedulers.<ApiResult<Object>>applyObservableAsync())
                .subscribe(new Observer<ApiResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<Object> result) {
                        // Confirming receipt needs only status 1; any content in the response is
                        // ignored.
                        if (result.getStatus() != 1) {
                            mView.onFail(result.getMsg());
                        } else {
                            mView.onConfirmSuccess();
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
    public void cancelOrder(String sessionId, long orderId, String cancelClause) {
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }

        // Uses the same endpoint and arguments as OrderCancelPresenter, but success here goes to
        // onCancelOrderSuccess.
        ApiClient.getService(OrderService.class).cancelOrder(sessionId, orderId, cancelClause)
                .compose(RxSchedulers.<ApiResult<Object>>applyObservableAsync())
                .subscribe(new Observer<ApiResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<Object> result) {
                        if (result.getStatus() != 1) {
                            mView.onFail(result.getMsg());
                        } else {
                            mView.onCancelOrderSuccess();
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
    public void payNow(String sessionId, long orderId) {
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }

        // Asks for the order's payment configuration rather than paying; the view receives the
        // config in onPayResult.
        ApiClient.getService(OrderService.class).getOrderPayConfig(sessionId, orderId)
                .compose(RxSchedulers.<ApiResult<OrderResult.PayConfig>>applyObservableAsync())
                .subscribe(new Observer<ApiResult<OrderResult.PayConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<OrderResult.PayConfig> result) {
                        // As with loading the order, a null config is treated as a failure even
                        // when the status is 1.
                        if (result.getStatus() == 1 && result.getContent() != null) {
                            mView.onPayResult(result.getContent());
                        } else {
                            mView.onFail(result.getMsg());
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
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear, unlike dispose, leaves the composite reusable, so requests made after unSubscribe
        // are still tracked.
        mCompositeDisposable.clear();
    }
}
