/*
 * Drives the order preview screen: each public method first checks network availability, reports
 * onNetworkError and stops if it is down, and otherwise subscribes to one remote call whose
 * ApiResult is routed to a view callback, with status 1 treated as success. Every subscription is
 * added to mCompositeDisposable, so unSubscribe cancels all requests still running at once.
 * subscribe starts the two background loads, delivery time and unpaid order. Preview loading and
 * order submission are triggered separately by the caller and call onStartLoad on the view first.
 */
package com.ixberia.saler.mine.presenter;

import android.content.Context;

import com.ixberia.app.networkstate.NetWorkUtil;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.DeliveryTime;
import com.ixberia.saler.base.bean.NoPayOrder;
import com.ixberia.saler.base.bean.OrderPreviewContent;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.mine.contract.OrderPreviewContract;
import com.ixberia.saler.mine.model.OrderPreviewRepository;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class OrderPreviewPresenter implements OrderPreviewContract.Presenter {
    private Context mContext;
    private OrderPreviewContract.View mView;
    /**
     * Holds the subscription made by each of the four load methods; cleared rather than disposed
     * in unSubscribe, so the presenter can still start new requests afterwards.
     */
    private CompositeDisposable mCompositeDisposable;

    public OrderPreviewPresenter(Context context, OrderPreviewContract.View view) {
        mContext = context;
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void loadOrderPreviewByAddress(Map<String, String> queryMap) {
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }
        mView.onStartLoad();
        OrderPreviewRepository.loadOrderPreviewByAddress(queryMap).compose(RxSchedulers.<ApiResult<OrderPreviewContent>>applyObservableAsync()).subscribe(new Observer<ApiResult<OrderPreviewContent>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ApiResult<OrderPreviewContent> orderPreviewContentApiResult) {
                // A status of 1 with null content still counts as a failure, so showOrderPreview
                // only receives a non-null object; every other case passes the server's message
                // on.
                if (orderPreviewContentApiResult.getStatus() == 1 && orderPreviewContentApiResult.getContent() != null) {
                    mView.showOrderPreview(orderPreviewContentApiResult.getContent());
                } else {
                    mView.onLoadOrderPreviewFail(orderPreviewContentApiResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors reach the view as an empty message, whereas submitOrder passes
                // the exception text, which may be null.
                mView.onLoadOrderPreviewFail("");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void submitOrder(Map<String, String> queryMap) {
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }
        mView.onStartLoad();
        OrderPreviewRepository.submitOrder(queryMap).compose(RxSchedulers.<ApiResult<OrderResult>>applyObservableAsync()).subscribe(new Observer<ApiResult<OrderResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ApiResult<OrderResult> result) {
                // Only the status is checked, so showPayResult can receive null content when the
                // server reports success without a body.
                if (result.getStatus() == 1) {
                    mView.showPayResult(result.getContent());
                } else {
                    mView.onSubmitFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onSubmitFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void loadDeliveryTime() {
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }
        // No onStartLoad here: this request runs in the background, and an error or a status other
        // than 1 produces no view call at all.
        ApiClient.getService(UserService.class).getDeliveryTime().compose(RxSchedulers.<ApiResult<DeliveryTime>>applyObservableAsync())
                .subscribe(new Observer<ApiResult<DeliveryTime>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<DeliveryTime> deliveryTimeApiResult) {
                        if (deliveryTimeApiResult.getStatus() == 1 && deliveryTimeApiResult.getContent() != null) {
                            mView.showDeliveryTime(deliveryTimeApiResult.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadNoPayOrder() {
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }
        // The unpaid-order query is keyed by the value stored under "session_id" through SPUtil,
        // passed through as read.
        String sessionId = SPUtil.getString(mContext, "session_id");
        ApiClient.getService(UserService.class).getNoPayOrder(sessionId).compose(RxSchedulers.<ApiResult<NoPayOrder>>applyObservableAsync()).subscribe(new Observer<ApiResult<NoPayOrder>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(ApiResult<NoPayOrder> noPayOrderApiResult) {
                if (noPayOrderApiResult.getStatus() == 1 && noPayOrderApiResult.getContent() != null) {
                    mView.showNoPay(noPayOrderApiResult.getContent());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void subscribe() {
        // Both requests start back to back without waiting on each other, so showDeliveryTime and
        // showNoPay may arrive in either order.
        loadDeliveryTime();
        loadNoPayOrder();
    }

    @Override
    public void unSubscribe() {
        // clear disposes every tracked request so their callbacks stop, yet keeps the container
        // usable for later calls.
        mCompositeDisposable.clear();
    }
}
