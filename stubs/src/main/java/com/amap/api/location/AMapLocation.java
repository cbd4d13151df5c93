// Stand-in for com.amap.api.location.AMapLocation (AMap location SDK; plain stand-in, see AMapLocationClient):
// a Location with the address parts of the android.location.Address that Geocoder gave for it.
// Geocoder has no AMap codes: cityCode holds the city name (AMap's searches take a city name too) and
// adCode the postal code.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String address;
    private String street;
    private String streetNum;
    private String description;

    public AMapLocation(Location location) {
        super(location);
    }

    void setAddress(Address a) {
        province = a.getAdminArea();
        city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
        cityCode = city;
        district = a.getSubLocality();
        adCode = a.getPostalCode();
        address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        street = a.getThoroughfare();
        streetNum = a.getSubThoroughfare();
        description = a.getFeatureName();
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getDescription() {
        return description;
    }

    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#province=" + province
                + "#city=" + city + "#district=" + district + "#cityCode=" + cityCode + "#adCode=" + adCode
                + "#address=" + address + "#street=" + street + "#streetNum=" + streetNum
                + "#description=" + description + "#provider=" + getProvider() + "#time=" + getTime();
    }
}
