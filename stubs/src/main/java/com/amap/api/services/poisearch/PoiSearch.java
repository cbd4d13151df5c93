// Stand-in for com.amap.api.services.poisearch.PoiSearch (AMap search SDK, which needs AMap's servers;
// plain stand-in). searchPOIAsyn answers through android.location.Geocoder (its API 33 listener form,
// which Robolectric's shadow serves): with a bound, the places Geocoder knows at its centre within its
// radius; else the keyword, narrowed by the city, by name. Pages are cut from Geocoder's answer
// (pageNum counts from 1). The result reaches the listener on the main thread, code 1000 on success.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.category = ctgr;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        final int page = Math.max(1, q.getPageNum());
        final int wanted = page * q.getPageSize();
        Geocoder.GeocodeListener answer = new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                ArrayList<PoiItem> pois = new ArrayList<>();
                for (Address address : addresses) {
                    PoiItem item = new PoiItem(address, b == null ? null : b.getCenter());
                    if (b == null || item.getLatLonPoint() == null || distance(b.getCenter(), item.getLatLonPoint()) <= b.getRange()) {
                        pois.add(item);
                    }
                }
                int from = Math.min((page - 1) * q.getPageSize(), pois.size());
                report(new PoiResult(q, new ArrayList<>(pois.subList(from, Math.min(wanted, pois.size())))),
                        AMapException.CODE_AMAP_SUCCESS);
            }

            @Override
            public void onError(String errorMessage) {
                report(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
            }
        };
        Geocoder geocoder = new Geocoder(context);
        if (b != null && b.getCenter() != null) {
            geocoder.getFromLocation(b.getCenter().getLatitude(), b.getCenter().getLongitude(), wanted, answer);
        } else if (!TextUtils.isEmpty(q.getQueryString())) {
            String name = TextUtils.isEmpty(q.getCity()) ? q.getQueryString() : q.getQueryString() + ", " + q.getCity();
            geocoder.getFromLocationName(name, wanted, answer);
        } else {
            report(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    private void report(PoiResult result, int rCode) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, rCode);
            }
        });
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        float[] meters = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), meters);
        return meters[0];
    }
}
