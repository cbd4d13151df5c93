/*
 * One page of typed results: page number, total count and the data list, read-only through
 * getters.
 */
package com.ixberia.saler.base.bean;

import java.util.List;

public class PageResult<T> {
    private int pageNum;
    private int totalNum;
    private List<T> data;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public List<T> getData() {
        return data;
    }
}
