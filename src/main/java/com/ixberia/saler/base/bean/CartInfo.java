/*
 * Cart contents as a list of Products plus a total price. The total is kept as a String, so
 * callers must parse it before doing arithmetic.
 */
package com.ixberia.saler.base.bean;

import java.util.List;

public class CartInfo {
    private List<Product> cartInfo;
    private String totalPrice;

    public List<Product> getCartInfo() {
        return cartInfo;
    }

    public void setCartInfo(List<Product> cartInfo) {
        this.cartInfo = cartInfo;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
