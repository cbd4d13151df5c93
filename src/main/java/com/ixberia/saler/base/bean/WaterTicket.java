/*
 * Describes a water ticket offer for sale: a price pair, a product count, a validity value, gift
 * and remark text, the product, and the region where it applies. BuyTicketDialog renders it,
 * showing the region's city and crossing out src_price when it exceeds sale_price.
 */
package com.ixberia.saler.base.bean;

import java.io.Serializable;

/**
 * 水票
 */
public class WaterTicket implements Serializable {
    private long id;
    private String name;
    /**
     * Prices are doubles, so BuyTicketDialog prints them through String.valueOf; for example, 12
     * shows as "12.0".
     */
    private double sale_price;
    private double src_price;
    private int product_num;
    private int expire;
    private String give_info;
    private String remark;
    private long water_ticket_id;
    private Product product_info;
    private RegionInfo region_info;

    /**
     * Together with src_price, color and desc are the only fields that have setters; the rest can
     * only be read from Java.
     */
    private String color;
    private String desc;

    public double getSrc_price() {
        return src_price;
    }

    public void setSrc_price(double src_price) {
        this.src_price = src_price;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getId() {
        return id;
    }

    public long getWater_ticket_id() {
        return water_ticket_id;
    }

    public String getName() {
        return name;
    }

    public double getSale_price() {
        return sale_price;
    }

    public int getProduct_num() {
        return product_num;
    }

    public int getExpire() {
        return expire;
    }

    public String getGive_info() {
        return give_info;
    }

    public String getRemark() {
        return remark;
    }

    public Product getProduct_info() {
        return product_info;
    }

    public RegionInfo getRegion_info() {
        return region_info;
    }

    /**
     * Region names are plain strings, and region_id is a string too, not a number.
     */
    public static class RegionInfo {
        private String region_id;
        private String province;
        private String city;
        private String county;

        public String getRegion_id() {
            return region_id;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }
    }
}
