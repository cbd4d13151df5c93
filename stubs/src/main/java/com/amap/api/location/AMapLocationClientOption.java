// Stand-in for com.amap.api.location.AMapLocationClientOption (AMap location SDK; plain stand-in, see
// AMapLocationClient): the settings AMapLocationClient follows.
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;
    long interval = 2000;
    boolean needAddress = true;

    /** true: stop after the first fix. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** Milliseconds between fixes when not once. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /** false: fixes carry coordinates only, no province/city/district/address. */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
