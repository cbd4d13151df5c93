/*
 * Loads one brand's products for a brand id and a province, city and county, and adds products to
 * the cart, reporting each outcome to BrandContract.View. Both requests first check for a network
 * and then register their Disposable in the shared CompositeDisposable, which unSubscribe clears.
 * subscribe starts nothing, so the view must call loadBrandInfo itself.
 */
package com.ixberia.saler.brand;

import android.content.Context;

import com.ixberia.app.networkstate.NetWorkUtil;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BrandProduct;
import com.ixberia.saler.base.service.BrandService;
import com.ixberia.saler.home.HomeRepository;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BrandPresenter implements BrandContract.Presenter {
    private BrandContract.View mView;
    private CompositeDisposable mDisposable;
    private Context mContext;

    public BrandPresenter(Context context, BrandContract.View view) {
        this.mContext = context;
        this.mView = view;
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void loadBrandInfo(String brandId, String province, String city, String county) {
        // Being offline here reports onNetworkError, while addToCar reports the same case as
        // onAddFail.
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }
        ApiClient.getService(BrandService.class)
                .getBrandDetail(brandId, province, city, county)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Observer<ApiResult<BrandProduct>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<BrandProduct> result) {
                        // Both status 1 and non-null content are needed. A response with status 1
                        // but null content falls to the else branch and passes on the server's
                        // message.
                        if (result.getStatus() == 1 && result.getContent() != null) {
                            mView.showBrand(result.getContent());
                        } else {
                            mView.onAddFail(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors show the load_failed string instead of a
                        // server message; this needs mContext to be non-null.
                        mView.onAddFail(mContext.getString(R.string.load_failed));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addToCar(String sessionId, String productId, int quantity) {
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onAddFail();
            return;
        }
        // The cart request comes from HomeRepository, and its result is read only for its status.
        HomeRepository.addToCar(sessionId, productId, quantity)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Observer<ApiResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult result) {
                        // Only status 1 counts as added; any other status, and any error, reaches
                        // the no-argument onAddFail.
                        if (result.getStatus() == 1) {
                            mView.onAddSuccess();
                        } else {
                            mView.onAddFail();
                        }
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
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels pending detail and cart requests, and the container stays usable for later
        // calls.
        mDisposable.clear();
    }
}
