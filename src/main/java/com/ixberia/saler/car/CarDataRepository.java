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

    /**
     * Each method only builds the UserService request Observable. Subscribing and choosing threads
     * are left to the caller.
     */
    public static Observable<ApiResult<CartInfo>> getShoppingCarList(String userId) {
        return ApiClient.getService(UserService.class)
                .getShoppingCarList(userId);
    }

    /**
     * No user id is sent when adding to the cart.
     */
    public static Observable<ApiResult> addToCar(String productId, String attr, int num) {
        return ApiClient.getService(UserService.class)
                .addToCar(productId, attr, num);
    }

    public static Observable<ApiResult> delete(String userId, String productId) {
        return ApiClient.getService(UserService.class)
                .deleteFromCar(userId, productId);
    }

    /**
     * Argument order is productId then userId, the reverse of delete. The quantity travels as a
     * string.
     */
    public static Observable<ApiResult> updateNums(String productId, String userId, String num) {
        return ApiClient.getService(UserService.class)
                .updateCarNums(productId, userId, num);
    }
}
