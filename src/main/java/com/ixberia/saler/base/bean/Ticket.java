/*
 * Holds one ticket record: ids, counts, a name, a region and the linked product, all read and
 * written through plain getters and setters. BuyWaterByTicketDialog reads name, not_used_num and
 * productInfo from it.
 */
package com.ixberia.saler.base.bean;

import java.io.Serializable;

public class Ticket implements Serializable {
    private String id;
    private String num;
    /**
     * An int, unlike num and now_use_num which are strings; BuyWaterByTicketDialog subtracts the
     * chosen count from it to show what remains.
     */
    private int not_used_num;
    private String name;
    /**
     * Java serialization of a Ticket succeeds only if the Product type is serializable too.
     */
    private Product productInfo;
    private String region;
    private String now_use_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getNot_used_num() {
        return not_used_num;
    }

    public void setNot_used_num(int not_used_num) {
        this.not_used_num = not_used_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Product getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(Product productInfo) {
        this.productInfo = productInfo;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getNow_use_num() {
        return now_use_num;
    }

    public void setNow_use_num(String now_use_num) {
        this.now_use_num = now_use_num;
    }
}
