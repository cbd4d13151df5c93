/*
 * Fetches one page of the user's coupons from the order service, reading the stored session id on
 * each call.
 */
package com.ixberia.saler.mine.model;

import com.ixberia.saler.MyApplication;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Coupon;
import com.ixberia.saler.base.bean.PageResult;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.mine.contract.CouponListContract;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

public class CouponListModel implements CouponListContract.Model {
    private OrderService mOrderService = ApiClient.getService(OrderService.class);

    /**
     * coupon_type is passed to the service as given; nothing here checks or defaults it, so a null
     * reaches the service call unchanged.
     */
    @Override
    public Observable<ApiResult<PageResult<Coupon>>> getMyCoupons(int page, String coupon_type) {
        String sessionId = SPUtil.getString(MyApplication.getInstance(), "session_id");
        return mOrderService.getMyCoupons(sessionId, page, coupon_type);
    }
}
