/*
 * Static pass-throughs that each fetch UserService from ApiClient and return its Observable for
 * listing, adding, deleting and updating cart items. None of them subscribes, schedules or checks
 * results, so callers do all of that.
 */
package com.ixberia.saler.car;

import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.CartInfo;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

/**
 * 购物车数据仓库
 */
public class CarDataRepository {

    public static Observable<ApiResult<CartInfo>> getShoppingCarList(String sessionId) {
        return ApiClient.getService(UserService.class)
                .getShoppingCarList(sessionId);
    }

    /**
     * Here the quantity is an int, unlike in updateNums below.
     */
    public static Observable<ApiResult> addToCar(String sessionId, String productId, int num) {
        return ApiClient.getService(UserService.class)
                .addToCar(sessionId, productId, num);
    }

    /**
     * Deletion is keyed by product id, not by row position.
     */
    public static Observable<ApiResult> delete(String sessionId, String productId) {
        return ApiClient.getService(UserService.class)
                .deleteFromCar(sessionId, productId);
    }

    /**
     * The quantity travels as a string.
     */
    public static Observable<ApiResult> updateNums(String sessionId, String productId, String num) {
        return ApiClient.getService(UserService.class)
                .updateCarNums(sessionId, productId, num);
    }
}
