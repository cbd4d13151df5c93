/*
 * Loads the brand list from BrandService and hands it to the view, reporting any failure as a
 * network error. subscribe starts the load. Each request's Disposable goes into one
 * CompositeDisposable, which unSubscribe clears.
 */
package com.ixberia.saler.brand;

import android.content.Context;

import com.ixberia.app.networkstate.NetWorkUtil;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Brand;
import com.ixberia.saler.base.bean.BrandResult;
import com.ixberia.saler.base.service.BrandService;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表页面P层
 */
public class BrandListPresenter implements BrandListContract.Presenter {
    private Context mContext;
    private BrandListContract.View mView;
    private CompositeDisposable mDisposable;

    public BrandListPresenter(Context context, BrandListContract.View view) {
        this.mContext = context;
        this.mView = view;
        mDisposable = new CompositeDisposable();
    }


    @Override
    public void loadBrandList() {
        // Without a network no request is made at all; the view is told through onNetworkError
        // instead.
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }

        ApiClient.getService(BrandService.class)
                .getBrandList()
                .compose(RxSchedulers.applyObservableAsync())
                .map(new Function<ApiResult<BrandResult>, List<Brand>>() {
                    @Override
                    public List<Brand> apply(ApiResult<BrandResult> result) throws Exception {
                        // The response status is not read here. A response with null content
                        // becomes an empty list, so the view shows no rows.
                        return result.getContent() == null ? new ArrayList<>() : result.getContent().getTypeList();
                    }
                }).subscribe(new Observer<List<Brand>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that unSubscribe can cancel the request if the view goes away before it
                // finishes.
                mDisposable.add(d);
            }

            @Override
            public void onNext(List<Brand> brands) {
                mView.showBrandList(brands);
            }

            @Override
            public void onError(Throwable e) {
                // Any error ends here, including one thrown inside the map step above.
                mView.onNetworkError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void subscribe() {
        loadBrandList();
    }

    @Override
    public void unSubscribe() {
        // clear disposes the pending requests but leaves the container usable, so a later
        // loadBrandList still registers its Disposable.
        mDisposable.clear();
    }


}
