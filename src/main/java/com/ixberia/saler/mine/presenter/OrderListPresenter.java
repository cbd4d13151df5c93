/*
 * Loads the order list one page at a time. page starts at START_PAGE; getOrderList requests the
 * current page and advances the counter only after a page that is not the last. refresh resets the
 * counter so the next getOrderList fetches the first page again. Failures on the first page go to
 * onGetFirstPageFailed and later ones to onGetOrderListFailed.
 */
package com.ixberia.saler.mine.presenter;

import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Order;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.mine.contract.OrderListContract;
import com.ixberia.saler.mine.model.OrderListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderListPresenter extends BasePresenter<OrderListContract.View, OrderListContract.Model> implements OrderListContract.Presenter {

    private final int START_PAGE = 1;
    /**
     * The next page to request, counted from 1; two getOrderList calls made before the first one
     * answers both ask for the same page.
     */
    private int page;

    public OrderListPresenter() {
        page = START_PAGE;
        registerModel(new OrderListModel());
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * 查询订单列表
     */
    @Override
    public void getOrderList() {
        mModel.getOrderList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ApiResult<PageResult<Order>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiResult<PageResult<Order>> result) {
                        OrderListContract.View view = getView();
                        if (view == null) return;

                        if (result == null || result.getStatus() != 1) {
                            // The counter is left unchanged on failure, so the next call retries
                            // the same page.
                            if (page == START_PAGE) {
                                view.onGetFirstPageFailed();
                            } else {
                                view.onGetOrderListFailed();
                            }
                            return;
                        }

                        PageResult<Order> pageResult = result.getContent();
                        // 保持页数为最后一页的页数
                        if (pageResult != null && pageResult.getPageNum() < pageResult.getTotalNum()) {
                            page++;
                        }

                        // The view receives the page content even when it is null.
                        view.onGetOrderList(pageResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        OrderListContract.View view = getView();
                        if (view == null) return;
                        // Errors follow the same first-page rule as failed statuses.
                        if (page == START_PAGE) {
                            view.onGetFirstPageFailed();
                        } else {
                            view.onGetOrderListFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void refresh() {
        // Only resets the counter; getOrderList must still be called to fetch the first page.
        this.page = START_PAGE;
    }
}
