/*
 * Declares the model, view and presenter for a ticket list with per-ticket details. The model
 * returns both the list and one ticket's details as observable API results. The view gets the list
 * or the details on success, but receives a message only when a detail fetch fails, since the list
 * failure callback takes none.
 */
package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Ticket;
import com.ixberia.saler.base.bean.TicketDetails;

import io.reactivex.Observable;

import java.util.List;

public interface TicketListContract {
    interface Model extends BaseModel {
        Observable<ApiResult<List<Ticket>>> getMyTickets();
        Observable<ApiResult<TicketDetails>> getMyTicketDetail(String ticketId);
    }

    interface View extends BaseView {
        void onGetTickets(List<Ticket> tickets);

        void onGetTicketFailed();

        void onGetTicketDetails(TicketDetails ticketDetails);

        void onGetTicketDetailsFailed(String message);
    }

    interface Presenter extends BasePresenter {
        void getMyTickets();
        void getMyTicketDetail(String ticketId);
    }
}
