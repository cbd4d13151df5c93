// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK, which needs a device and AMap's
// servers; plain stand-in). Fixes come from Android's LocationManager (every enabled provider) and the
// address parts from android.location.Geocoder (its API 33 listener form); both are fed by Robolectric's
// shadows in a test or a run. Fixes reach the listener on the main thread. Without location permission
// no fix arrives.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastLocation;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.onceLocation) {
                stopLocation();
            }
            resolve(location, AMapLocationClient.this::deliver);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    interface Resolved {
        void onResolved(AMapLocation location);
    }

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        try {
            for (String provider : locationManager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue; // it only repeats the other providers' fixes
                }
                locationManager.requestLocationUpdates(provider, option.interval, 0, systemListener, Looper.getMainLooper());
            }
        } catch (SecurityException noPermission) {
            stopLocation();
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(systemListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * The last fix this client delivered; before any, the newest one the system keeps, with its address
     * when Geocoder answers at once (as Robolectric's does), else coordinates only.
     */
    public AMapLocation getLastKnownLocation() {
        if (lastLocation != null) {
            return lastLocation;
        }
        Location newest = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException noPermission) {
            return null;
        }
        if (newest == null) {
            return null;
        }
        AMapLocation[] result = {new AMapLocation(newest)};
        resolve(newest, resolved -> result[0] = resolved);
        return result[0];
    }

    private void deliver(AMapLocation location) {
        lastLocation = location;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    /** Adds the address parts from Geocoder when the option asks for them, then hands the result on. */
    private void resolve(Location location, Resolved done) {
        AMapLocation result = new AMapLocation(location);
        if (!option.needAddress) {
            done.onResolved(result);
            return;
        }
        new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        if (!addresses.isEmpty()) {
                            result.setAddress(addresses.get(0));
                        }
                        done.onResolved(result);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        done.onResolved(result);
                    }
                });
    }
}
