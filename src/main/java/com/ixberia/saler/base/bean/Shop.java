/*
 * Describes a shop with its identity, logo, rating, sales count, timings, location and contact,
 * read through getters only.
 */
package com.ixberia.saler.base.bean;

import java.io.Serializable;

/**
 * The shop that serves an order. score is out of 10; avgTakingTime and shop_user_distance are
 * shown as text.
 */
public class Shop implements Serializable {
    private String id;
    private String name;
    private String logo;
    /**
     * An int out of 10, so another range needs scaling: 9 becomes 4.5 on five stars.
     */
    private int score;
    private int sold_num;
    private String avgTakingTime;
    /**
     * The distance arrives as precomputed text, so nothing here derives it from the coordinates
     * below.
     */
    private String shop_user_distance;
    /**
     * Both coordinates default to 0.0, so a shop sent without them reads as the point 0,0.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String phone;
    /**
     * Text as well, and kept separate from avgTakingTime.
     */
    private String transportTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getScore() {
        return score;
    }

    public int getSold_num() {
        return sold_num;
    }

    public String getAvgTakingTime() {
        return avgTakingTime;
    }

    public String getShop_user_distance() {
        return shop_user_distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getTransportTime() {
        return transportTime;
    }
}
