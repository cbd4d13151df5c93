package com.ixberia.saler.base.bean;

import java.io.Serializable;

/**
 * A product as listed on the home page, in a brand, in the cart, in an order or on a ticket.
 * price is text that parses as a number; num and status are set on cart rows (status 2 selected,
 * 1 not).
 */
public class Product implements Serializable {
    private String id;
    private String product_id;
    private String name;
    private String attr;
    private String price;
    private double src_price;
    private String img;
    private String a_img;
    private int num;
    private int status;

    public String getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getAttr() {
        return attr;
    }

    public String getPrice() {
        return price;
    }

    public double getSrc_price() {
        return src_price;
    }

    public String getImg() {
        return img;
    }

    public String getA_img() {
        return a_img;
    }

    public int getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }
}
