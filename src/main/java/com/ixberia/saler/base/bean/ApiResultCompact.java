package com.ixberia.saler.base.bean;

/**
 * Same envelope as ApiResult, used by the exchange-code call.
 */
public class ApiResultCompact<T> {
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
