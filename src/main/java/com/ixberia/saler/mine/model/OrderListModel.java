/*
 * Loads one page of the user's orders from the order service, reading the stored session id again
 * on each call.
 */
package com.ixberia.saler.mine.model;

import com.ixberia.saler.MyApplication;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Order;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.mine.contract.OrderListContract;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

public class OrderListModel implements OrderListContract.Model {
    private OrderService mOrderService = ApiClient.getService(OrderService.class);

    /**
     * The page number is passed through unchanged; nothing here checks that it is positive or
     * tracks which page comes next.
     */
    @Override
    public Observable<ApiResult<PageResult<Order>>> getOrderList(int page) {
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mOrderService.getOrderList(sessionId, page);
    }
}
