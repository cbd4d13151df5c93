/*
 * One order list row: the serving shop, the order header and its products, all read through
 * getters and never changed here.
 */
package com.ixberia.saler.base.bean;

import java.util.List;

/**
 * One row of the member's order list.
 */
public class Order {
    private Shop shopInfo;
    private OrderInfo orderInfo;
    private List<Product> orderProducts;

    public Shop getShopInfo() {
        return shopInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public List<Product> getOrderProducts() {
        return orderProducts;
    }
}
