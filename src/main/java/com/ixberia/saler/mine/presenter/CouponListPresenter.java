/*
 * Loads a paged list of coupons of one type, fixed at construction, and tracks the next page to
 * request in page. Each successful load hands the view the coupons together with the page number
 * they came from, then advances page. Failures also report the page number, so the view can tell a
 * first-page failure from a later one. refresh returns page to 1 without loading.
 */
package com.ixberia.saler.mine.presenter;

import com.bottle.log.Log;
import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Coupon;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.mine.contract.CouponListContract;
import com.ixberia.saler.mine.model.CouponListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CouponListPresenter extends BasePresenter<CouponListContract.View, CouponListContract.Model> implements CouponListContract.Presenter {

    private final String TAG = CouponListPresenter.class.getSimpleName();

    /**
     * Next page to request. It starts at 1 and has no upper bound, since it advances on every
     * successful page whatever the totals.
     */
    private int page = 1;
    /**
     * Coupon type sent with every page request; it never changes after construction.
     */
    private String type;

    public CouponListPresenter(String type) {
        this.type = type;
        registerModel(new CouponListModel());
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getMyCoupons() {
        mModel.getMyCoupons(page, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<PageResult<Coupon>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<PageResult<Coupon>> pageResultApiResult) {
                        CouponListContract.View view = getView();
                        if (view == null) {
                            return;
                        }

                        if (pageResultApiResult != null && pageResultApiResult.getStatus() == 1) {
                            PageResult<Coupon> pageResult = pageResultApiResult.getContent();
                            if (pageResult != null) {
                                // The view gets the page number before the increment: loading page
                                // 1 calls onLoadCoupons(data, 1) and leaves page at 2.
                                view.onLoadCoupons(pageResult.getData(), page);
                                page++;
                            } else {
                                // A successful status with null content is only logged. The view
                                // gets neither callback, and page does not move.
                                Log.e(TAG, "接口返回异常");
                            }
                        } else {
                            // A failed status keeps page unchanged, so the next call asks for the
                            // same page.
                            view.onLoadCouponsFailed(page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        CouponListContract.View view = getView();
                        if (view != null) {
                            view.onLoadCouponsFailed(page);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void refresh() {
        page = 1;
    }
}
