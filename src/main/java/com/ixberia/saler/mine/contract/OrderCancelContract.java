/*
 * Declares a view that gets a bare success or a failure message, and a presenter that cancels an
 * order from a session id, an order id and clause text.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.view.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;

/**
 * Contract for cancelling an order, with a reason.
 */
public interface OrderCancelContract {
    interface View extends BaseView {
        void onSuccess();

        void onFail(String msg);
    }

    interface Presenter extends BasePresenter {
        void cancelOrder(String sessionId, long orderId, String cancelClause);
    }
}
