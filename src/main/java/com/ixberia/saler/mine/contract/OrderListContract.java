/*
 * Defines the MVP pieces for the paged order list. The model takes a page number, while refresh
 * and getOrderList take none.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Order;
import com.ixberia.saler.base.bean.PageResult;

import io.reactivex.Observable;

public interface OrderListContract {
    interface Model extends BaseModel {
        Observable<ApiResult<PageResult<Order>>> getOrderList(int page);
    }

    interface View extends BaseView {
        void onGetOrderList(PageResult<Order> result);

        void onGetOrderListFailed();

        /**
         * Reported apart from onGetOrderListFailed, for a failure while loading the first page.
         */
        void onGetFirstPageFailed();
    }

    interface Presenter extends BasePresenter {
        void refresh();

        void getOrderList();
    }
}
