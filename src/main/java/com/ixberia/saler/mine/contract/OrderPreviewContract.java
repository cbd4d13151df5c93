/*
 * Declares the view and presenter sides of the order preview screen. The presenter loads a preview
 * for an address, submits orders, and loads delivery times and unpaid orders. The view receives
 * each result or failure message, signals the start of a load, and supplies the order and payment
 * parameter maps when asked.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.DeliveryTime;
import com.ixberia.saler.base.bean.NoPayOrder;
import com.ixberia.saler.base.bean.OrderPreviewContent;
import com.ixberia.saler.base.bean.OrderResult;

import java.util.Map;

public interface OrderPreviewContract {

    interface View extends BaseView {
        void onStartLoad();

        void showOrderPreview(OrderPreviewContent content);

        void onLoadOrderPreviewFail(String message);

        void onSubmitOrderSuccess(OrderResult result);

        void onSubmitFail(String message);

        void showDeliveryTime(DeliveryTime deliveryTime);

        void showPayResult(OrderResult orderResult);

        void showNoPay(NoPayOrder noPayOrder);

        Map<String, String> getOrderParams();

        Map<String, String> getPayParams();
    }

    interface Presenter extends BasePresenter {
        void loadOrderPreviewByAddress(Map<String, String> param);

        void submitOrder(Map<String, String> param);

        void loadDeliveryTime();

        void loadNoPayOrder();
    }
}
