package com.ixberia.saler.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * AMap location for a screen: startLocation() asks for fixes (just one when onceLocation), each goes to
 * the listener with its address; stopLocation() in onPause, release() in onDestroy.
 */
public class LocationImp {
    private AMapLocationClient mLocationClient;

    public LocationImp(Context context, boolean onceLocation) {
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(onceLocation);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
    }

    public void setAmapLocationListener(AMapLocationListener listener) {
        mLocationClient.setLocationListener(listener);
    }

    public void startLocation() {
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        mLocationClient.stopLocation();
    }

    public void release() {
        mLocationClient.onDestroy();
    }

    /** The last fix, or null when there has been none. */
    public AMapLocation getLastKnownLocation() {
        return mLocationClient.getLastKnownLocation();
    }
}
