/*
 * Declares the view callbacks and presenter actions for one order's page: load, pay, confirm or
 * cancel. Each action takes a session id and an order id.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.OrderDetail;
import com.ixberia.saler.base.bean.OrderResult;

public interface OrderContract {
    interface View extends BaseView {
        /**
         * Paying hands the view only the PayConfig part of an OrderResult, not the whole result.
         */
        void onPayResult(OrderResult.PayConfig payConfig);

        void onCancelOrderSuccess();

        void onConfirmSuccess();

        void onFail(String msg);

        void showOrderInfo(OrderDetail result);
    }

    interface Presenter extends BasePresenter {
        void cancelOrder(String sessionId, long orderId, String cancelClause);

        void payNow(String sessionId, long orderId);

        void confirmOrder(String sessionId, long orderId);

        void loadOrderInfo(String sessionId, long orderId);
    }
}
