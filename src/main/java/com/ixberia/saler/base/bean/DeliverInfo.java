/*
 * Holds the delivery time text stored with an order.
 */
package com.ixberia.saler.base.bean;

public class DeliverInfo {
    private String deliver_time;

    public String getDeliver_time() {
        return deliver_time;
    }
}
