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
 * coordinates. No session id is attached to any of these calls.
 */
public class EditAddressModel implements EditAddressContract.Model {
    private OrderService mOrderService = ApiClient.getService(OrderService.class);

    @Override
    public Observable<ApiResult<Map<String, Consignee>>> saveOrUpdateConsigneeAddress(String id,
                                                                                      String consignee,
                                                                                      String mobile,
                                                                                      String province,
                                                                                      String city,
                                                                                      String district,
                                                                                      String streetId,
                                                                                      String address,
                                                                                      double longitude,
                                                                                      double latitude,
                                                                                      String label) {
        // All eleven values are forwarded in declaration order. Swapping two String arguments
        // would still compile, so keep this order matched to the service signature. Coordinates
        // are doubles here, unlike the string coordinates in BuyTicketModel.
        return mOrderService.saveOrUpdateConsigneeAddress(id,
                consignee,
                mobile,
                province,
                city,
                district,
                streetId,
                address,
                longitude,
                latitude,
                label);
    }

    @Override
    public Observable<ApiResult<HashMap<String, String>>> getRegionList(String regionId, String level) {
        // Both arguments are forwarded unchanged, and the result maps strings to strings.
        return mOrderService.getRegionList(regionId, level);
    }

    @Override
    public Observable<ApiResult<AddressLngLat>> getLngLat(String address) {
        // Geocoding goes through UserService, fetched on each call rather than held in a field
        // like mOrderService.
        return ApiClient.getService(UserService.class).getLngLat(address);
    }
}
