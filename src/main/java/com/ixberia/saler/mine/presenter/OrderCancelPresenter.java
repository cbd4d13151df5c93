/*
 * Cancels an order with a reason clause through the order service after first checking for a
 * network connection. It holds the context and view itself and keeps subscriptions in its own
 * CompositeDisposable, which unSubscribe clears. A status of 1 is reported as onSuccess; anything
 * else, including stream errors, goes to onFail.
 */
package com.ixberia.saler.mine.presenter;

import android.content.Context;

import com.ixberia.app.networkstate.NetWorkUtil;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.mine.contract.OrderCancelContract;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class OrderCancelPresenter implements OrderCancelContract.Presenter {

    /**
     * Used only for the network check before cancelling.
     */
    private Context mContext;
    private OrderCancelContract.View mView;

    private CompositeDisposable mCompositeDisposable;

    public OrderCancelPresenter(Context context, OrderCancelContract.View view) {
        mContext = context;
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Disposes pending cancel requests while leaving the composite reusable for later calls.
        mCompositeDisposable.clear();
    }

    @Override
    public void cancelOrder(String sessionId, long orderId, String cancelClause) {
        // Without a network the view gets onNetworkError and no request is made.
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }

        ApiClient.getService(OrderService.class).cancelOrder(sessionId, orderId, cancelClause)
                .compose(RxSchedulers.<ApiResult<Object>>applyObservableAsync())
                .subscribe(new Observer<ApiResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<Object> result) {
                        // Only status 1 counts as cancelled; for other statuses the server message
                        // explains the outcome.
                        if (result.getStatus() == 1) {
                            mView.onSuccess();
                        } else {
                            mView.onFail(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reuse onFail with the exception message, which may be null.
                        mView.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
