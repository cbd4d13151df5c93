/*
 * Offers static calls for the checkout flow. One preview first geocodes an address and then
 * requests preview info with the coordinates, a second preview sends the caller's params directly,
 * and a third call submits the order. The geocoding path chains its two requests with flatMap, so
 * the preview request starts only after the coordinate response arrives and only if that response
 * succeeded.
 */
package com.ixberia.saler.mine.model;

import com.ixberia.saler.base.bean.AddressLngLat;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.OrderPreviewContent;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Map;

public class OrderPreviewRepository {
    /**
     * 结算预览，通过地址获取经纬度再进行结算
     */
    public static Observable<ApiResult<OrderPreviewContent>> loadOrderPreviewByAddress(String address,
                                                                                       final Map<String, String> params) {
        return ApiClient.getService(UserService.class)
                .getLngLat(address)
                .flatMap(new Function<ApiResult<AddressLngLat>, Observable<ApiResult<OrderPreviewContent>>>() {
                    @Override
                    public Observable<ApiResult<OrderPreviewContent>> apply(ApiResult<AddressLngLat> result) throws Exception {
                        // Status 1 with non-null content is the only case that goes on to the
                        // preview request; any other status or a missing body becomes an error.
                        if (result != null && result.getStatus() == 1 && result.getContent() != null){
                            AddressLngLat lngLat = result.getContent();
                            // The coordinates are written into the caller's own map, so that map
                            // is changed and still holds longitude and latitude after the call;
                            // each value is stored as its string form.
                            params.put("longitude", String.valueOf(lngLat.getLng()));

                            params.put("latitude", String.valueOf(lngLat.getLat()));
                            return ApiClient.getService(UserService.class).getOrderPreviewInfo(params);
                        }
                        // The geocoding failure ends the stream with the server's message.
                        return Observable.error(new Exception(result == null ? "" : result.getMsg()));
                    }
                });
    }

    /**
     * 提交订单详情
     */
    public static Observable<ApiResult<OrderResult>> submitOrder(Map<String,String> params){
        return ApiClient.getService(UserService.class).submitOrder(params);
    }

    /**
     * 结算预览
     */
    public static Observable<ApiResult<OrderPreviewContent>> loadOrderPreviewByAddress(Map<String, String> params) {
        return ApiClient.getService(UserService.class).getOrderPreviewInfo(params);
    }
}
