/*
 * Wraps one Product under the key product.
 */
package com.ixberia.saler.base.bean;

/**
 * Product detail wrapper.
 */
public class ProductInfo {
    private Product product;

    public Product getProduct() {
        return product;
    }
}
