/*
 * Read-only holder for the last invoice contact, title and taxpayer number. It has getters only,
 * so a new application has to copy the values rather than edit them in place.
 */
package com.ixberia.saler.base.bean;

/**
 * The invoice title and contact the member used last time.
 */
public class InvoiceInfo {
    private String consignee;
    private String phone;
    private String email;
    private String title;
    private String taxpayer_number;

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getTaxpayer_number() {
        return taxpayer_number;
    }
}
