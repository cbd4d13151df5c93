/*
 * Drives a product screen: it fetches product details, adds items to the shopping cart and keeps
 * the cart badge count current, reporting each outcome to the view. Every request goes through
 * ApiClient's UserService, passes through RxSchedulers.applyObservableAsync, and registers its
 * Disposable in one shared CompositeDisposable, so unSubscribe cancels all requests in flight.
 * subscribe starts by loading the cart count. Adding to the cart chains a fresh cart fetch, so the
 * count shown afterwards is the server's total. Both cart paths turn the cart list into a count by
 * summing each product's quantity.
 */
package com.ixberia.saler.home.product;

import android.content.Context;

import com.ixberia.app.networkstate.NetWorkUtil;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.CartInfo;
import com.ixberia.saler.base.bean.Product;
import com.ixberia.saler.base.bean.ProductInfo;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

public class ProductPresenter implements ProductContract.Presenter {

    /**
     * Used only for the network check and for reading the stored session id.
     */
    private Context mContext;
    private ProductContract.View mView;
    /**
     * Holds the requests in flight; each onSubscribe adds to it and unSubscribe empties it.
     */
    private CompositeDisposable mCompositeDisposable;

    public ProductPresenter(Context mContext, ProductContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
        loadUserCarNum();
    }

    @Override
    public void unSubscribe() {
        // clear disposes the held requests but, unlike dispose, leaves the container usable, so a
        // later subscribe on the same presenter can start new requests.
        mCompositeDisposable.clear();
    }

    @Override
    public void loadProductInfo(String productId) {
        ApiClient.getService(UserService.class).getProductInfo(productId)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Observer<ApiResult<ProductInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<ProductInfo> result) {
                        // Only status 1 with non-null content counts as success; any other status,
                        // or a missing body, goes to onFail just as a network error does.
                        if (result.getStatus() == 1 && result.getContent() != null) {
                            mView.showProduct(result.getContent().getProduct());
                        } else {
                            mView.onFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addToCar(String sessionId, String productId, int num) {
        // Checked before any request is built, so offline the view gets onFail at once and nothing
        // is subscribed.
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onFail();
            return;
        }
        ApiClient.getService(UserService.class).addToCar(sessionId, productId, num)
                .flatMap(new Function<ApiResult, ObservableSource<ApiResult<CartInfo>>>() {
                    @Override
                    public ObservableSource<ApiResult<CartInfo>> apply(ApiResult result) throws Exception {
                        if (result.getStatus() == 1) {
                            return ApiClient.getService(UserService.class).getShoppingCarList(sessionId);
                        } else {
                            return Observable.error(new Exception(result.getMsg()));
                        }
                    }
                })
                .map(new Function<ApiResult<CartInfo>, Integer>() {
                    @Override
                    public Integer apply(ApiResult<CartInfo> result) throws Exception {
                        // Sums the quantity of every cart product, not the number of rows: two
                        // products with quantities 2 and 3 give 5. A non-1 status, null content, a
                        // null list or an empty list all give 0.
                        if (result.getStatus() == 1
                                && result.getContent() != null) {
                            List<Product> list = result.getContent().getCartInfo();
                            if (list != null && list.size() != 0) {
                                int carNum = 0;
                                for (Product product : list) {
                                    carNum += product.getNum();
                                }
                                return carNum;
                            }
                        }
                        return 0;
                    }
                })
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Success is reported before the new count, and only after both the add
                        // and the cart fetch have succeeded.
                        mView.onAddSuccess();
                        mView.showCarNum(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadUserCarNum() {
        // Offline the badge is set to 0 rather than left as it was, and no request is made.
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.showCarNum(0);
            return;
        }
        // The session id is read through SPUtil under the key "session_id".
        String sessionId = SPUtil.getString(mContext, "session_id");
        ApiClient.getService(UserService.class).getShoppingCarList(sessionId)
                .compose(RxSchedulers.applyObservableAsync())
                .map(new Function<ApiResult<CartInfo>, Integer>() {
                    @Override
                    public Integer apply(ApiResult<CartInfo> result) throws Exception {
                        // Same rule as in addToCar: the total of the product quantities, or 0 when
                        // the status is not 1 or the list is missing or empty.
                        if (result.getStatus() == 1
                                && result.getContent() != null) {
                            List<Product> list = result.getContent().getCartInfo();
                            if (list != null && list.size() != 0) {
                                int carNum = 0;
                                for (Product product : list) {
                                    carNum += product.getNum();
                                }
                                return carNum;
                            }
                        }
                        return 0;
                    }
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        mView.showCarNum(integer);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
