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
    public Observable<ApiResult<List<WaterTicket>>> getTickets(String province, String city, String county) {
        // Listing tickets sends no session id, only the region.
        return mOrderService.getTickets(province, city, county);
    }

    @Override
    public Observable<ApiResult<OrderResult>> buyTicket(long ticketId, int count, String province, String city) {
        // A purchase is tied to the stored session, and the region is sent with it as with the
        // listing.
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mOrderService.buyTicket(sessionId, ticketId, count, province, city);
    }
}
