/*
 * Holds one invoice record read from the server, plus an expand flag that is the only writable
 * field.
 */
package com.ixberia.saler.base.bean;

/**
 * One invoice the member applied for. expand is local list state.
 */
public class BillRecordInfo {
    private String id;
    private String created;
    private String amount;
    private String consignee;
    private String content;
    private String email;
    /**
     * Defaults to false, so each record starts collapsed until setExpand flips it; the server
     * fields stay untouched.
     */
    private boolean expand;

    public String getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    public String getAmount() {
        return amount;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
