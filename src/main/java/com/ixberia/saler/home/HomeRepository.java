/*
 * Static wrappers that return each home-screen request as an Observable from ApiClient's service
 * interfaces. Nothing is subscribed here; callers choose the threads and handle the results.
 */
package com.ixberia.saler.home;

import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.Article;
import com.ixberia.saler.base.bean.ProductContent;
import com.ixberia.saler.base.bean.User;
import com.ixberia.saler.base.service.HomeService;
import com.ixberia.saler.base.service.UserService;
import com.ixberia.service.http.ApiClient;

import io.reactivex.Observable;

import java.util.List;

public class HomeRepository {

    public static Observable<ApiResult<User>> initApp(String sessionId, String phone, String appVersion, String deviceName) {
        return ApiClient.getService(HomeService.class).initApp(sessionId, phone, appVersion, deviceName);
    }

    public static Observable<ApiResult<ProductContent>> getProductList(String sessionId, String province, String city, String county) {
        return ApiClient.getService(HomeService.class).getProductList(sessionId, province, city, county);
    }

    public static Observable<ApiResult<List<Article>>> getHomeRecommend() {
        return ApiClient.getService(HomeService.class).getHomeRecommend();
    }

    /**
     * Uses UserService instead of HomeService and returns a raw ApiResult, so callers can only
     * check its status.
     */
    public static Observable<ApiResult> addToCar(String sessionId, String productId, int count) {
        return ApiClient.getService(UserService.class).addToCar(sessionId, productId, count);
    }
}
