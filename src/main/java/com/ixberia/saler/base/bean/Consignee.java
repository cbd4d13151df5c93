/*
 * Holds one delivery address both as read from the server and as edited locally, since most fields
 * have setters. It implements Serializable, so the whole address, coordinates included, can be
 * written out as one object.
 */
package com.ixberia.saler.base.bean;

import java.io.Serializable;

/**
 * A delivery address of the member. name is the place name, detail the house number, consignee the
 * receiver. id 0 means not saved yet.
 */
public class Consignee implements Serializable {
    /**
     * No setter: a locally built address keeps the default 0, and a real id can only come from the
     * data it is read from.
     */
    private long id;
    private String consignee;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String address;
    private String name;
    private String detail;
    /**
     * Like id, floor has no setter, so local edits cannot change it.
     */
    private String floor;
    private String tags;
    /**
     * Kept as text rather than a number, so it should be passed on exactly as received.
     */
    private String region_id;
    /**
     * Both coordinates default to 0.0. An address whose coordinates were never set therefore reads
     * as the point 0,0 rather than as missing.
     */
    private double longitude;
    private double latitude;

    public long getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFloor() {
        return floor;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
