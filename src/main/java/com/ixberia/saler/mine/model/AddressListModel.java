/*
 * Fetches and deletes the signed-in user's consignee addresses through the order service. Each
 * call reads the stored session id through SPUtil at the moment it runs, so a changed session
 * takes effect on the next request. The service observable is returned as it is, for the caller to
 * subscribe to.
 */
package com.ixberia.saler.mine.model;

import com.ixberia.saler.MyApplication;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.mine.contract.AddressListContract;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AddressListModel implements AddressListContract.Model {
    private OrderService mOrderService = ApiClient.getService(OrderService.class);

    @Override
    public Observable<ApiResult<Map<String, List<Consignee>>>> getConsigneeAddresses() {
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mOrderService.getConsigneeAddresses(sessionId);
    }

    @Override
    public Observable<ApiResult<Object>> deleteConsigneeAddress(long id) {
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        // The numeric address id goes out as its decimal string, so id 42 is sent as "42".
        return mOrderService.deleteConsigneeAddress(sessionId, String.valueOf(id));
    }
}
