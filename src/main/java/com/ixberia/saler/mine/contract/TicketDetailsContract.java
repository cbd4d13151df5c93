package com.ixberia.saler.mine.contract;

import com.ixberia.app.mvp.BaseModel;
import com.ixberia.app.mvp.BaseView;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.TicketDetails;

import io.reactivex.Observable;

/**
 * Detail lookup for one ticket. The presenter takes only the ticket id, while the model call also
 * needs the session id.
 */
public interface TicketDetailsContract {
    interface Model extends BaseModel {
        Observable<ApiResult<TicketDetails>> getMyTicketDetail(String sessionId, String ticketId);
    }

    interface View extends BaseView {
        void onGetTicketDetails(TicketDetails ticketDetails);

        void onGetTicketDetailsFailed(String message);
    }

    interface Presenter extends BasePresenter {
        void getMyTicketDetail(String ticketId);
    }
}
