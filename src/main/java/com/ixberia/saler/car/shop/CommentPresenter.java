/*
 * Fetches one page of a shop's comments and reports the outcome to the view. Each call first
 * checks connectivity, then subscribes to the brand service request. Every subscription is kept in
 * one composite, so unSubscribe can dispose all pending requests at once.
 */
package com.ixberia.saler.car.shop;

import android.content.Context;

import com.ixberia.app.networkstate.NetWorkUtil;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.CommentResult;
import com.ixberia.saler.base.service.BrandService;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CommentPresenter implements CommentContract.Presenter{
    private Context mContext;
    private CommentContract.View mView;
    private CompositeDisposable compositeDisposable;

    public CommentPresenter(Context context, CommentContract.View view) {
        this.mContext = context;
        this.mView = view;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void loadCommentList(String shopId, int page) {
        // Without a network the request is never made, and only the view's network-error callback
        // fires.
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            mView.onNetworkError();
            return;
        }
        ApiClient.getService(BrandService.class)
                .getShopCommentList(shopId, page)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Observer<ApiResult<CommentResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<CommentResult> commentResult) {
                        // Only status 1 with non-null content counts as success. The requested
                        // page number is passed through so the view can tell a first page from a
                        // later one.
                        if (commentResult.getStatus() == 1 && commentResult.getContent() != null) {
                            mView.showCommentList(page, commentResult.getContent());
                        } else {
                            mView.onLoadFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request ends in the same failure callback as a
                        // rejected response, so the view cannot tell them apart.
                        mView.onLoadFail();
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
        // Unlike dispose, clear leaves the composite usable, so later loadCommentList calls are
        // still tracked.
        compositeDisposable.clear();
    }
}
