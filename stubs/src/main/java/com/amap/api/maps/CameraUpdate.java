// Stand-in for com.amap.api.maps.CameraUpdate (AMap 3D map SDK; plain stand-in): a camera move.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
