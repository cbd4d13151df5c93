package com.ixberia.saler.amap;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * Starts AMap POI searches; results arrive in listener.onPoiSearched. Each call returns its query, so a
 * caller can ask for the next page with setPageNum.
 */
public class PoiSearchHelper {
    /** Radius of the search around a map point, in metres. */
    private static final int AROUND_RADIUS = 1000;

    /** Places around center. With no center AMap has nothing to search and reports an error code. */
    public static PoiSearch.Query searchPoiAsync(Context context, LatLng center, int pageSize, int page,
                                                 PoiSearch.OnPoiSearchListener listener) {
        PoiSearch.Query query = newQuery("", "", pageSize, page);
        PoiSearch poiSearch = new PoiSearch(context, query);
        if (center != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(center.latitude, center.longitude), AROUND_RADIUS));
        }
        poiSearch.setOnPoiSearchListener(listener);
        poiSearch.searchPOIAsyn();
        return query;
    }

    /** Places matching keyword in city (a city name or code; empty searches everywhere). */
    public static PoiSearch.Query searchPoiAsync(Context context, String city, String keyword, int pageSize, int page,
                                                 PoiSearch.OnPoiSearchListener listener) {
        PoiSearch.Query query = newQuery(keyword, city, pageSize, page);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(listener);
        poiSearch.searchPOIAsyn();
        return query;
    }

    private static PoiSearch.Query newQuery(String keyword, String city, int pageSize, int page) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(pageSize);
        query.setPageNum(page);
        return query;
    }
}
