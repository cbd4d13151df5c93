package com.ixberia.saler.mine.model;

import com.ixberia.saler.MyApplication;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.bean.WaterTicket;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.mine.contract.BuyTicketContract;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.List;

/**
 * Ticket listing and ticket purchase.
 */
public class BuyTicketModel implements BuyTicketContract.Model {
    private OrderService mOrderService = ApiClient.getService(OrderService.class);

    @Override
    public Observable<ApiResult<List<WaterTicket>>> getTickets(String productId, String longitude, String latitude) {
        // Listing tickets sends no session id. The coordinates are passed as the strings given.
        return mOrderService.getTickets(productId, longitude, latitude);
    }

    @Override
    public Observable<ApiResult<OrderResult>> buyTicket(long ticketId, int amount, String longitude, String latitude) {
        // A purchase is tied to the stored session, and the location is sent with it just as with
        // the listing.
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mOrderService.buyTicket(sessionId, ticketId, amount, longitude, latitude);
    }
}
