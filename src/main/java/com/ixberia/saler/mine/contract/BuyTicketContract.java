package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.WaterTicket;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for listing purchasable water tickets and placing an order for them.
 */
public interface BuyTicketContract {
    interface View extends BaseView {
        void onGetTickets(List<WaterTicket> data);

        void onGetOrder(OrderResult orderResult);

        void onGetTicketFailed(String msg);

        void onGetOrderFailed(String msg);
    }

    interface Presenter extends BasePresenter {
        /**
         * These three strings are passed straight through to the model call of the same name.
         */
        void getTickets(String id, String code, String type);

        /**
         * productId is numeric while addressId is a string, so the two are not interchangeable.
         */
        void buyTicket(long productId, int count, String addressId, String memo);
    }

    interface Model extends BaseModel {
        Observable<ApiResult<List<WaterTicket>>> getTickets(String id, String code, String type);

        Observable<ApiResult<OrderResult>> buyTicket(long productId, int count, String addressId, String memo);
    }
}
