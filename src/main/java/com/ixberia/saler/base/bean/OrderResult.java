/*
 * Answer to submitting an order or ticket: the new order id, whether payment must follow, a
 * transaction number and the pay request fields. The fields take their JSON keys from their names,
 * except packageX.
 */
package com.ixberia.saler.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to an order or ticket submission. payConfig holds the WeChat pay request when payment
 * is due.
 */
public class OrderResult {
    private long orderId;
    /**
     * The field name is the JSON key, so renaming it would stop it being read; the getter is
     * spelled isIsMustPay to sit beside it.
     */
    private boolean isMustPay;
    private String transNo;
    private PayConfig payConfig;

    public long getOrderId() {
        return orderId;
    }

    public boolean isIsMustPay() {
        return isMustPay;
    }

    public String getTransNo() {
        return transNo;
    }

    public PayConfig getPayConfig() {
        return payConfig;
    }

    public static class PayConfig {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword, so the field is named packageX and SerializedName maps it to
         * the key "package".
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
