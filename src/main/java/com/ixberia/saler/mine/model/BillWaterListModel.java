/*
 * Loads paged lists of BillWaterInfo from the order service, one list for orders and one for
 * tickets. Both read the stored session id when they are called and pass the page number through
 * unchanged.
 */
package com.ixberia.saler.mine.model;

import com.ixberia.saler.MyApplication;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.BillWaterInfo;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.mine.contract.BillWaterListContract;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

public class BillWaterListModel implements BillWaterListContract.Model {
    private OrderService mOrderService = ApiClient.getService(OrderService.class);

    @Override
    public Observable<ApiResult<PageResult<BillWaterInfo>>> getBillWaterList(int page) {
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mOrderService.getWaterOrderList(sessionId, page);
    }

    /**
     * The ticket list returns the same page type as the order list, so callers can handle both
     * alike; only the service endpoint differs.
     */
    @Override
    public Observable<ApiResult<PageResult<BillWaterInfo>>> getTicketWaterList(int page) {
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mOrderService.getWaterTicketList(sessionId, page);
    }
}
