/*
 * Read-only order result: the order id, a lottery flag and a lotteryUrl string, with getters but
 * no setters.
 */
package com.ixberia.saler.base.bean;

public class OrderComment {
    private long orderId;
    private boolean lottery;
    private String lotteryUrl;

    public long getOrderId() {
        return orderId;
    }

    public boolean isLottery() {
        return lottery;
    }

    public String getLotteryUrl() {
        return lotteryUrl;
    }
}
