// Stand-in for com.amap.api.services.core.PoiItem (AMap search SDK; plain stand-in, see PoiSearch): one
// place found, made from the android.location.Address that Geocoder answered. Geocoder has no AMap codes:
// cityCode holds the city name (AMap's searches take a city name too) and adCode the postal code.
package com.amap.api.services.core;

import android.location.Address;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final String provinceName;
    private final String cityName;
    private final String adName;
    private final String postcode;
    private final LatLonPoint latLonPoint;

    public PoiItem(Address a, LatLonPoint fallbackPoint) {
        snippet = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        title = a.getFeatureName() != null ? a.getFeatureName() : snippet;
        provinceName = a.getAdminArea();
        cityName = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
        adName = a.getSubLocality();
        postcode = a.getPostalCode();
        latLonPoint = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : fallbackPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdCode() {
        return postcode;
    }

    public String getPostcode() {
        return postcode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
