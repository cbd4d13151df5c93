/*
 * Fetches one ticket's details from the order service using the session id and ticket id that the
 * caller passes, without reading any stored session. TicketListModel makes the same call with the
 * stored session.
 */
package com.ixberia.saler.mine.model;

import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.TicketDetails;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.mine.contract.TicketDetailsContract;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

public class TicketDetailsModel implements TicketDetailsContract.Model {
    private OrderService mOrderService = ApiClient.getService(OrderService.class);

    @Override
    public Observable<ApiResult<TicketDetails>> getMyTicketDetail(String sessionId, String ticketId) {
        return mOrderService.getMyTicketDetail(sessionId, ticketId);
    }
}
