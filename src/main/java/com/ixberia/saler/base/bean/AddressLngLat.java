package com.ixberia.saler.base.bean;

/**
 * A geocoded address. reliability grows with precision (below 5 is too vague).
 */
public class AddressLngLat {
    private double lng;
    private double lat;
    private int reliability;

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public int getReliability() {
        return reliability;
    }
}
