/*
 * Turns a place into one serializable shape from three sources: an AMap search PoiItem, an
 * AMapLocation fix or a Consignee. Each constructor copies names, codes and coordinates, and
 * builds address in its own way. All fields are final except checked, which callers can toggle.
 */
package com.ixberia.saler.base.bean;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;

import java.io.Serializable;

public class Poi implements Serializable{
    public final String title;
    public final String provinceName;
    public final String cityName;
    public final String cityCode;
    public final String adName;
    public final String adCode;
    public final String snippet;
    public final String postCode;
    public final double latitude;
    public final double longitude;
    public final String address;
    public boolean checked;

    /**
     * getLatLonPoint() must be non-null, or a NullPointerException follows. address joins
     * province, city, district and snippet with no separator, and a null part appears as the text
     * "null".
     */
    public Poi(PoiItem poiItem) {
        title = poiItem.getTitle();
        provinceName = poiItem.getProvinceName();
        cityName = poiItem.getCityName();
        cityCode = poiItem.getCityCode();
        adName = poiItem.getAdName();
        adCode = poiItem.getAdCode();
        snippet = poiItem.getSnippet();
        postCode = poiItem.getPostcode();
        latitude = poiItem.getLatLonPoint().getLatitude();
        longitude = poiItem.getLatLonPoint().getLongitude();
        address = provinceName + cityName + adName + snippet;
    }

    /**
     * address uses the street and street number, while the location's own address goes to snippet.
     * StringBuffer.append also writes a null part as "null". postCode is set empty.
     */
    public Poi(AMapLocation aMapLocation) {
        title = aMapLocation.getDescription();
        provinceName = aMapLocation.getProvince();
        cityName = aMapLocation.getCity();
        cityCode = aMapLocation.getCityCode();
        adName = aMapLocation.getDistrict();
        adCode = aMapLocation.getAdCode();
        snippet = aMapLocation.getAddress();
        postCode = "";
        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        address = new StringBuffer().append(provinceName).append(cityName)
                .append(adName).append(aMapLocation.getStreet()).append(aMapLocation.getStreetNum()).toString();
    }

    /**
     * Fields the Consignee lacks are set to empty strings, not null. address is taken whole rather
     * than assembled.
     */
    public Poi(Consignee consignee) {
        title = "";
        provinceName = consignee.getProvince();
        cityName  = consignee.getCity();
        cityCode = "";
        adName  = consignee.getCounty();
        adCode = "";
        snippet = "";
        postCode = "";
        latitude = consignee.getLatitude();
        longitude = consignee.getLongitude();
        address = consignee.getAddress();
    }
}
