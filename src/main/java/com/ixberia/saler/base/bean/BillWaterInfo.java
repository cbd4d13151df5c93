/*
 * Groups one invoiceable purchase: the invoiceable amount, the shop, the order header and its
 * product lines, plus a select flag. The nested beans are getter-only holders, so select is the
 * only state that can change after reading. Money and times stay as text throughout, while counts
 * are ints.
 */
package com.ixberia.saler.base.bean;

import java.util.List;

/**
 * A paid order or ticket purchase that can still be invoiced. invoiceInfo is the amount that can
 * be invoiced, as numeric text. select is local list state.
 */
public class BillWaterInfo {
    /**
     * Kept as text, so any total over the chosen rows has to parse each value before adding.
     */
    private String invoiceInfo;
    private ShopInfoBean shopInfo;
    private OrderInfoBean orderInfo;
    private List<OrderProductsBean> orderProducts;
    /**
     * Defaults to false, so a freshly read row starts unselected.
     */
    private boolean select;

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public List<OrderProductsBean> getOrderProducts() {
        return orderProducts;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static class ShopInfoBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class OrderInfoBean {
        private String id;
        private String paytime;
        /**
         * The only numeric field of the header: amount and paytime stay text, while the unit count
         * is an int.
         */
        private int totalProductNum;
        private String amount;

        public String getId() {
            return id;
        }

        public String getPaytime() {
            return paytime;
        }

        public int getTotalProductNum() {
            return totalProductNum;
        }

        public String getAmount() {
            return amount;
        }
    }

    public static class OrderProductsBean {
        private String img;
        private String name;
        private String price;
        /**
         * num is the quantity of this line as an int, while price beside it stays text.
         */
        private int num;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }
    }
}
