/*
 * Pairs a Brand with its list of Products. It can tell whether that brand is the recommend group
 * by checking the brand code.
 */
package com.ixberia.saler.base.bean;

import java.util.List;

public class BrandProduct {

    /**
     * These four values match the field names of ProductContent.ProductList.
     */
    public static final String BRAND_NAME_RECOMMEND = "recommend";
    public static final String BRAND_NAME_BENLAIWANG = "benlaiwang";
    public static final String BRAND_NAME_JINGTIAN = "jingtian";
    public static final String BRAND_NAME_BAISUISHAN = "baisuishan";

    private List<Product> productList;

    private Brand brandInfo;

    public BrandProduct(Brand brandInfo, List<Product> productList) {
        this.brandInfo = brandInfo;
        this.productList = productList;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public Brand getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(Brand brandInfo) {
        this.brandInfo = brandInfo;
    }

    /**
     * Compares with the literal "recommend", which equals BRAND_NAME_RECOMMEND. It throws
     * NullPointerException if brandInfo or its code is null.
     */
    public boolean isRecommend() {
        return brandInfo.getCode().equals("recommend");
    }
}
