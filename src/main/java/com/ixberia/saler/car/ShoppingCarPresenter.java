/*
 * Runs the cart's network calls and reports each outcome to the view. Each call applies the
 * RxSchedulers async transformer and adds its Disposable to one shared CompositeDisposable, which
 * unSubscribe clears. ApiResult status 1 means success; for change calls any other status, and any
 * error, goes to onFail. Every call except loading first checks the network. Loading shows an
 * empty cart on any failure, and getMinGoods reports 0 on each failure path.
 */
package com.ixberia.saler.car;

import android.content.Context;

import com.ixberia.app.networkstate.NetWorkUtil;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.CartInfo;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class ShoppingCarPresenter implements ShoppingCarContract.Presenter {
    private Context mContext;
    private ShoppingCarContract.View mView;
    /**
     * Holds every live request. clear() disposes them but keeps the container usable, so calls
     * made after unSubscribe still get tracked.
     */
    private CompositeDisposable mCompositeDisposable;

    public ShoppingCarPresenter(Context context, ShoppingCarContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
        // Starts with a cart load for the session id stored under "session_id".
        loadShoppingCarList(SPUtil.getString(mContext, "session_id"));
    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void loadShoppingCarList(String sessionId) {
        CarDataRepository.getShoppingCarList(sessionId)
                          .compose(RxSchedulers.<ApiResult<CartInfo>>applyObservableAsync())
                          .subscribe(new Observer<ApiResult<CartInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added at subscribe time so that unSubscribe can stop a request that is
                        // still in flight.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<CartInfo> result) {
                        // Only status 1 carries cart content; any other status is treated as an
                        // empty cart, not as a failure.
                        if (result.getStatus() == 1) {
                            mView.showShoppingCar(result.getContent());
                        } else{
                            //代表购物车为空
                            mView.onShoppingCarEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onShoppingCarEmpty();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateNums(String sessionId, String productId, final String nums) {
        // Without a connection, the view gets onNetworkError and no request is sent.
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }
        CarDataRepository.updateNums( sessionId, productId, nums)
                        .compose(RxSchedulers.<ApiResult>applyObservableAsync())
                        .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                        // Other statuses and errors reach the view's onFail.
                        if (apiResult.getStatus() == 1) {
                            mView.onUpdateSuccess();
                        } else {
                            mView.onFail(apiResult.getMsg());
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
    public void delete(String productId) {
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }
        // Reads the session id itself instead of taking it as a parameter like the other calls.
        CarDataRepository.delete(SPUtil.getString(mContext, "session_id"), productId).compose(RxSchedulers.<ApiResult>applyObservableAsync())
                .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                        if (apiResult.getStatus() == 1) {
                            mView.onDeleteSuccess();
                        }else{
                            mView.onFail(apiResult.getMsg());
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
    public void getMinGoods(String skus) {
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.showMinGoods(0);
            return;
        }
        // The delivery location comes from the stored "province", "city" and "county" values, and
        // level is always 1.
        String province = SPUtil.getString(mContext, "province");
        String city = SPUtil.getString(mContext, "city");
        String area = SPUtil.getString(mContext, "county");
        int level = 1;

        ApiClient.getService(UserService.class).getMinGoods(skus, province, city, area, level)
                .compose(RxSchedulers.<ApiResult<HashMap<String, Integer>>>applyObservableAsync())
                .subscribe(new Observer<ApiResult<HashMap<String, Integer>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<HashMap<String, Integer>> apiResult) {
                        // A value is read from the "num" key only with status 1 and a non-null,
                        // non-empty map.
                        if (apiResult.getStatus() == 1 && apiResult.getContent() != null && apiResult.getContent().size() != 0) {
                            mView.showMinGoods(apiResult.getContent().get("num"));
                        }else{
                            mView.showMinGoods(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error also reports 0, the same as no network or a bad status.
                        mView.showMinGoods(0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateState(String sessionId, String productId, int status) {
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }
        ApiClient.getService(UserService.class).updateStatus(sessionId, productId, status)
                .compose(RxSchedulers.<ApiResult>applyObservableAsync())
                .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                        if (apiResult.getStatus() == 1) {
                            mView.onUpdateSuccess();
                        } else {
                            mView.onFail(apiResult.getMsg());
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
    public void updateAllStatus(String sessionId, int status) {
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }
        ApiClient.getService(UserService.class).updateAllStatus(sessionId, status)
                .compose(RxSchedulers.<ApiResult>applyObservableAsync())
                .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult apiResult) {
                        if (apiResult.getStatus() == 1) {
                            mView.onUpdateSuccess();
                        } else {
                            mView.onFail(apiResult.getMsg());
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

}
