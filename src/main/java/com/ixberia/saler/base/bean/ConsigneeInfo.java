package com.ixberia.saler.base.bean;

/**
 * The receiver as stored with an order. The county arrives under the key "country".
 */
public class ConsigneeInfo {
    private String province;
    private String city;
    private String country;
    private String address;
    private String consignee;
    private String phone;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }
}
