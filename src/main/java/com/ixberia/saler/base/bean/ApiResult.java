package com.ixberia.saler.base.bean;

/**
 * Envelope of every backend answer. Status 1 means success.
 */
public class ApiResult<T> {
    private int status;
    private String msg;
    private T content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }
}
