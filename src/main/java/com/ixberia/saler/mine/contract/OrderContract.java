package com.ixberia.saler.mine.contract;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.OrderDetail;
import com.ixberia.saler.base.bean.OrderResult;

/**
 * Contract for order detail actions: pay, cancel, confirm, and loading the order.
 */
public interface OrderContract {
    interface View extends BaseView {
        void onPayResult(OrderResult.PayConfig payConfig);

        void onCancelOrderSuccess();

        void onConfirmSuccess();

        void onFail(String msg);

        void showOrderInfo(OrderDetail result);
    }

    interface Presenter extends BasePresenter {
        void cancelOrder(String remark, long orderId, String code);

        void payNow(String payway, long orderId);

        void confirmOrder(String memo, long orderId);

        /**
         * Here orderId is a string and code is a long, the reverse of cancelOrder's types.
         */
        void loadOrderInfo(String orderId, long code);
    }
}
