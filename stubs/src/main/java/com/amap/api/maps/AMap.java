// Stand-in for com.amap.api.maps.AMap (AMap 3D map SDK, whose renderer needs native code; plain stand-in).
// It keeps the state the app sets (camera, markers, traffic, my-location style, controls, listeners) and
// draws nothing. moveCamera reports the new position to the camera listener as a finished move; with
// my-location on, fixes from AMapLocationClient (LocationManager) reach the my-location listener at the
// style's interval while the MapView is resumed.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AMapLocationClient locationClient;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private boolean paused;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(Context context) {
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(location -> {
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(location);
            }
        });
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocating();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        updateLocating();
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * Returns every marker ever added, in the order added, whatever the camera shows, whereas the
     * real map returns only the markers inside the visible screen area.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition position = update.position;
        cameraPosition = position;
        handler.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(position);
                cameraChangeListener.onCameraChangeFinish(position);
            }
        });
    }

    /**
     * Null until moveCamera or a camera restored by MapView.onCreate sets it, whereas the real map
     * always reports the view it currently shows.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    void restoreCamera(CameraPosition position) {
        cameraPosition = position;
    }

    void setPaused(boolean paused) {
        this.paused = paused;
        updateLocating();
    }

    void destroy() {
        locationClient.onDestroy();
    }

    private void updateLocating() {
        locationClient.stopLocation();
        if (myLocationEnabled && !paused) {
            locationClient.setLocationOption(new AMapLocationClientOption()
                    .setInterval(myLocationStyle.getInterval()).setNeedAddress(false));
            locationClient.startLocation();
        }
    }
}
