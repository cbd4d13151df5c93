/*
 * Lists the user's tickets and fetches the details of one ticket through the order service. Both
 * calls read the stored session id each time they run.
 */
package com.ixberia.saler.mine.model;

import com.ixberia.saler.MyApplication;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Ticket;
import com.ixberia.saler.base.bean.TicketDetails;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.mine.contract.TicketListContract;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.List;

public class TicketListModel implements TicketListContract.Model {
    private OrderService mOrderService = ApiClient.getService(OrderService.class);

    @Override
    public Observable<ApiResult<List<Ticket>>> getMyTickets() {
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mOrderService.getMyTickets(sessionId);
    }

    /**
     * This uses the same endpoint as TicketDetailsModel.getMyTicketDetail, but the session id
     * comes from storage rather than from the caller, so only the ticket id is needed.
     */
    @Override
    public Observable<ApiResult<TicketDetails>> getMyTicketDetail(String ticketId) {
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mOrderService.getMyTicketDetail(sessionId, ticketId);
    }
}
