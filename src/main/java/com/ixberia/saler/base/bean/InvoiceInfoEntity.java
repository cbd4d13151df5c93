package com.ixberia.saler.base.bean;

import java.util.List;

/**
 * What an invoice for the chosen orders or tickets would hold. invoiceInfo is null until the
 * member has applied once.
 */
public class InvoiceInfoEntity {
    private String invoiceAmount;
    private String invoiceContent;
    private List<String> invoiceContentList;
    private InvoiceInfo invoiceInfo;

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public List<String> getInvoiceContentList() {
        return invoiceContentList;
    }

    public InvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }
}
