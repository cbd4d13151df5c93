/*
 * Wraps the unpaid-order check: the has flag and, two levels down, the id of that order.
 */
package com.ixberia.saler.base.bean;

/**
 * Whether the member has an unpaid order (has 1) and which one.
 */
public class NoPayOrder {
    /**
     * An int flag compared against 1, not a boolean.
     */
    private int has;
    private DataBean data;

    public int getHas() {
        return has;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderInfoBean orderInfo;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public static class OrderInfoBean {
            /**
             * A long that defaults to 0 when the answer lacks it.
             */
            private long id;

            public long getId() {
                return id;
            }
        }
    }
}
