package com.ixberia.service;

/**
 * Envelope of the upload service's answers, filled by Gson.
 */
public class BaseResponse<T> {

    private int status;
    private String msg;
    private T content;

    @Override
    public String toString() {
        return "BaseResponse{status=" + status + ", msg='" + msg + "', content=" + content + "}";
    }
}
