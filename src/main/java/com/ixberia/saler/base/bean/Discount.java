package com.ixberia.saler.base.bean;

import java.io.Serializable;

/**
 * The shop's spend-and-save discount in an order preview. discount_money is numeric text or empty.
 */
public class Discount implements Serializable {
    private boolean isAllow;
    private String text;
    private String discount_money;

    public boolean isAllow() {
        return isAllow;
    }

    public String getText() {
        return text;
    }

    public String getDiscount_money() {
        return discount_money;
    }
}
