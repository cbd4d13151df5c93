/*
 * Bundles a WaterTicket list, event ads, product lists grouped by brand, a brand type list and an
 * int ticketShow flag. ProductList keeps one list per brand in fixed fields named recommend,
 * benlaiwang, jingtian and baisuishan, the same strings as the BRAND_NAME constants of
 * BrandProduct. Adding a brand therefore needs a new field here as well as a new constant.
 */
package com.ixberia.saler.base.bean;

import java.util.List;

public class ProductContent {
    private List<WaterTicket> ticketList;
    private List<Advertisement> eventAds;
    private ProductList productList;
    private List<Brand> typeList;
    /**
     * ticketShow is a bare int, and this class defines no values for it.
     */
    private int ticketShow;

    public List<WaterTicket> getTicketList() {
        return ticketList;
    }

    public void setTicketList(List<WaterTicket> ticketList) {
        this.ticketList = ticketList;
    }

    public List<Advertisement> getEventAds() {
        return eventAds;
    }

    public void setEventAds(List<Advertisement> eventAds) {
        this.eventAds = eventAds;
    }

    public ProductList getProductList() {
        return productList;
    }

    public void setProductList(ProductList productList) {
        this.productList = productList;
    }

    public List<Brand> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<Brand> typeList) {
        this.typeList = typeList;
    }

    public int getTicketShow() {
        return ticketShow;
    }

    public void setTicketShow(int ticketShow) {
        this.ticketShow = ticketShow;
    }

    /**
     * Static nested, unlike the inner classes of OrderPreviewContent, so it can be created without
     * a ProductContent instance. Each list is null until set.
     */
    public static class ProductList {
        private List<Product> recommend;
        private List<Product> benlaiwang;
        private List<Product> jingtian;
        private List<Product> baisuishan;

        public List<Product> getJingtian() {
            return jingtian;
        }

        public void setJingtian(List<Product> jingtian) {
            this.jingtian = jingtian;
        }

        public List<Product> getBaisuishan() {
            return baisuishan;
        }

        public void setBaisuishan(List<Product> baisuishan) {
            this.baisuishan = baisuishan;
        }

        public List<Product> getBenlaiwang() {
            return benlaiwang;
        }

        public void setBenlaiwang(List<Product> benlaiwang) {
            this.benlaiwang = benlaiwang;
        }

        public List<Product> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<Product> recommend) {
            this.recommend = recommend;
        }
    }
}
