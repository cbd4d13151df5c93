/*
 * Defines the MVP pieces for buying tickets. The presenter looks up the tickets offered for a
 * province, city and county, then orders a count of one ticket. The model mirrors both calls, and
 * the view gets the ticket list, the OrderResult or a failure message.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.WaterTicket;

import io.reactivex.Observable;

import java.util.List;

public interface BuyTicketContract {
    interface View extends BaseView {
        void onGetTickets(List<WaterTicket> data);

        void onGetOrder(OrderResult orderResult);

        void onGetTicketFailed(String msg);

        void onGetOrderFailed(String msg);
    }

    interface Presenter extends BasePresenter {
        void getTickets(String province, String city, String county);

        /**
         * Takes province and city but no county, unlike getTickets.
         */
        void buyTicket(long ticketId, int count, String province, String city);
    }

    interface Model extends BaseModel {
        Observable<ApiResult<List<WaterTicket>>> getTickets(String province, String city, String county);

        Observable<ApiResult<OrderResult>> buyTicket(long ticketId, int count, String province, String city);
    }
}
