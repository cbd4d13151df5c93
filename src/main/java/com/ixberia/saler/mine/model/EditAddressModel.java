/*
 * Makes three kinds of request: saving or updating a consignee address, fetching regions for a
 * parent id, and fetching the coordinates for an address text. The first two go through the order
 * service kept in a field, and the caller supplies their session id. Geocoding instead obtains the
 * user service on each call and sends no session id. Every method returns the service observable
 * without subscribing, so no request runs until the caller subscribes.
 */
package com.ixberia.saler.mine.model;

import com.ixberia.saler.base.bean.AddressLngLat;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Consignee;
import com.ixberia.saler.base.service.OrderService;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.saler.mine.contract.EditAddressContract;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Address editing covers saving or updating, region lookups and turning an address into
 * coordinates.
 */
public class EditAddressModel implements EditAddressContract.Model {
    /**
     * This field is created once per model instance; the geocoding method does not use it.
     */
    private OrderService mOrderService = ApiClient.getService(OrderService.class);

    @Override
    public Observable<ApiResult<Map<String, Consignee>>> saveOrUpdateConsigneeAddress(String sessionId,
                                                                                      String id,
                                                                                      String address,
                                                                                      String detail,
                                                                                      String name,
                                                                                      String floor,
                                                                                      String consignee,
                                                                                      String phone,
                                                                                      double longitude,
                                                                                      double latitude,
                                                                                      String tags) {
        // All eleven values are forwarded in declaration order. Swapping two String arguments
        // would still compile, so keep this order matched to the service signature. Coordinates
        // are doubles.
        return mOrderService.saveOrUpdateConsigneeAddress(sessionId,
                id,
                address,
                detail,
                name,
                floor,
                consignee,
                phone,
                longitude,
                latitude,
                tags);
    }

    /**
     * The regions come back as a concrete HashMap of string pairs for the given parentId, sent
     * with the caller's session id.
     */
    @Override
    public Observable<ApiResult<HashMap<String, String>>> getRegionList(String sessionId, String parentId) {
        return mOrderService.getRegionList(sessionId, parentId);
    }

    @Override
    public Observable<ApiResult<AddressLngLat>> getLngLat(String address) {
        // The user service is fetched on every call rather than kept in a field, and the address
        // text is the only input.
        return ApiClient.getService(UserService.class).getLngLat(address);
    }
}
