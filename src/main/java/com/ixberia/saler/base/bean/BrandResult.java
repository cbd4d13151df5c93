/*
 * Serializable wrapper around a list of Brand objects kept in typeList, with a plain getter and
 * setter.
 */
package com.ixberia.saler.base.bean;

import java.io.Serializable;
import java.util.List;

public class BrandResult implements Serializable {

    private List<Brand> typeList;

    public List<Brand> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<Brand> typeList) {
        this.typeList = typeList;
    }
}
